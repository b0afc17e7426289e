// Part of the app-server stand-in (see AppServer): the recruitment servlets (jobs and resumes).
package appserver;

class Job {
    static void register(AppServer s) {
    }
}
