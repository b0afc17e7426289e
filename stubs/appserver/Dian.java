// Part of the app-server stand-in (see AppServer): the shop and feedback servlets.
package appserver;

class Dian {
    static void register(AppServer s) {
    }
}
