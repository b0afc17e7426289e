// Part of the app-server stand-in (see AppServer): the token market, contribution pack and ad servlets.
package appserver;

class JiaoYi {
    static void register(AppServer s) {
    }
}
