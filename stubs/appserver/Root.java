// Part of the app-server stand-in (see AppServer): the servlets of the home screen and the
// information pages.
package appserver;

class Root {
    static void register(AppServer s) {
    }
}
