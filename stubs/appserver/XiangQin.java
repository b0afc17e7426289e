// Part of the app-server stand-in (see AppServer): the matchmaking and housing servlets.
package appserver;

class XiangQin {
    static void register(AppServer s) {
    }
}
