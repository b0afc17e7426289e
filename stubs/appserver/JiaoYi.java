// Part of the app-server stand-in (see AppServer): the token market, contribution pack and ad servlets.
package appserver;

import java.util.Map;

class JiaoYi {
    static void register(AppServer s) {
    }

    /**
     * servletguanggao dofun ggjiangli (GuangGao.guanggaojiangli), called from Member's
     * servletguanggao; me is null for a guest. The ads area writes the reward here; until then
     * it answers an error.
     */
    static Map<String, Object> ggjiangli(Db db, Req req, Db.Row me) {
        return AppServer.reply("系统出错");
    }
}
