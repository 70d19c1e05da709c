/*
 * Part of the gateway stand-in (see Gateway): the paths of friends, groups, the friend circle, notices.
 * Tables (seed/social.json): friends (one row a direction: yongHuId, haoYouId, beiZhuMing), groups
 * (qunId, qunHao, mingCheng, touXiang when it has one, jianJie, yongHuId = owner, chuangJianShiJian, allowInvites,
 * isPublic), groupMembers (qunId, yongHuId), circleViews (when a user last opened the friend circle),
 * notices (leiXing, biaoTi, neiRong, shiJian) and devices. Users are read from the account part's
 * users table; the friend circle is made of the friends' market resources (the market part's tables).
 */
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class SocialPaths {
    private SocialPaths() {
    }

    static void register(Gateway gateway) {
        Store store = gateway.store;

        // friends
        gateway.on("huoQuHaoYouLieBiao", request -> {
            String me = request.get("yongHuId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject friend : store.where("friends", "yongHuId", me)) {
                JSONObject user = userRow(store, friend.getString("haoYouId"), me);
                if (user != null) {
                    rows.add(user);
                }
            }
            return Gateway.list(rows);
        });
        gateway.on("souSuoYongHu", request -> {
            String me = request.get("yongHuId");
            String text = request.get("beiYongHuMing", "").trim();
            if (text.isEmpty()) {
                return Gateway.fail("请输入搜索内容");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject user : store.table("users")) {
                if (contains(user, "niCheng", text) || text.equals(user.getString("shouJiHaoMa"))
                        || text.equals(user.getString("youXiang")) || text.equals(user.getString("yongHuMing"))) {
                    rows.add(userRow(store, user.getString("yongHuId"), me));
                }
            }
            return Gateway.list(rows);
        });
        gateway.on("huoQuYongHuXiangQing", request -> {
            JSONObject user = userRow(store, request.get("beiYongHuId"), request.get("yongHuId"));
            return user == null ? Gateway.fail("该用户不存在") : Gateway.list(Arrays.asList(user));
        });
        gateway.on("huoQuYiZuYongHuXinXi", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (String id : ids(request.get("yongHuIds"))) {
                JSONObject user = userRow(store, id, request.get("yongHuId"));
                if (user != null) {
                    rows.add(user);
                }
            }
            return Gateway.list(rows);
        });
        gateway.on("jieShouWeiHaoYou", request -> {
            String me = request.get("yongHuId");
            String other = request.get("beiYongHuId");
            if (store.find("users", "yongHuId", other) == null || store.find("users", "yongHuId", me) == null) {
                return Gateway.fail("该用户不存在");
            }
            if (me.equals(other)) {
                return Gateway.fail("不能添加自己为好友");
            }
            if (friendRow(store, me, other) != null) {
                return Gateway.fail("对方已经是您的好友");
            }
            addFriend(store, me, other);
            addFriend(store, other, me);
            return Gateway.ok();
        });
        gateway.on("shanChuHaoYou", request -> {
            String me = request.get("yongHuId");
            String other = request.get("beiYongHuId");
            JSONObject mine = friendRow(store, me, other);
            if (mine == null) {
                return Gateway.fail("对方不是您的好友");
            }
            store.table("friends").remove(mine);
            store.table("friends").remove(friendRow(store, other, me));
            return Gateway.ok();
        });
        gateway.on("shouJiLianXiRenLieBiao", request -> {
            String me = request.get("yongHuId");
            List<JSONObject> rows = new ArrayList<>();
            for (String phone : ids(request.get("shouJiHaoMas"))) {
                JSONObject row = new JSONObject(true);
                row.put("shouJiHaoMa", phone);
                JSONObject user = store.find("users", "shouJiHaoMa", phone);
                if (user == null) {
                    row.put("biaoZhi", "0");
                } else {
                    row.put("yongHuId", user.getString("yongHuId"));
                    boolean known = user.getString("yongHuId").equals(me)
                            || friendRow(store, me, user.getString("yongHuId")) != null;
                    row.put("biaoZhi", known ? "2" : "1");
                }
                rows.add(row);
            }
            return Gateway.list(rows);
        });
        gateway.on("shiFouYongYouQunHeHaoYou", request -> {
            String me = request.get("yongHuId");
            JSONObject reply = Gateway.ok();
            boolean any = !store.where("friends", "yongHuId", me).isEmpty()
                    || !store.where("groupMembers", "yongHuId", me).isEmpty();
            reply.put("yongYouBiaoZhi", any ? "1" : "0");
            return reply;
        });

        // groups
        gateway.on("huoQuWoChuangJianDeHeWoJiaRuDeQun", request -> {
            String me = request.get("yongHuId");
            List<JSONObject> created = new ArrayList<>();
            List<JSONObject> joined = new ArrayList<>();
            for (JSONObject member : store.where("groupMembers", "yongHuId", me)) {
                JSONObject group = store.find("groups", "qunId", member.getString("qunId"));
                if (group != null) {
                    (me.equals(group.getString("yongHuId")) ? created : joined).add(groupRow(store, group, me));
                }
            }
            JSONObject reply = Gateway.ok();
            reply.put("cJianList", created);
            reply.put("jRuList", joined);
            return reply;
        });
        gateway.on("huoQuQunLieBiao", request -> {
            String me = request.get("yongHuId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject member : store.where("groupMembers", "yongHuId", me)) {
                JSONObject group = store.find("groups", "qunId", member.getString("qunId"));
                if (group != null) {
                    rows.add(groupRow(store, group, me));
                }
            }
            return Gateway.list(rows);
        });
        gateway.on("huoQuYiZuQunXinXi", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (String qunId : ids(request.get("qunIds"))) {
                JSONObject group = store.find("groups", "qunId", qunId);
                if (group != null) {
                    rows.add(groupRow(store, group, request.get("yongHuId")));
                }
            }
            return Gateway.list(rows);
        });
        gateway.on("souSuoQun", request -> {
            String text = request.get("qunHao", "").trim();
            if (text.isEmpty()) {
                return Gateway.fail("请输入搜索内容");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject group : store.table("groups")) {
                if (text.equals(group.getString("qunHao")) || contains(group, "mingCheng", text)) {
                    rows.add(groupRow(store, group, request.get("yongHuId")));
                }
            }
            return rows.isEmpty() ? Gateway.fail("没有找到该群") : Gateway.list(rows);
        });
        gateway.on("huoQuGongKaiQun", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject group : store.where("groups", "isPublic", true)) {
                rows.add(groupRow(store, group, request.get("yongHuId")));
            }
            return Gateway.list(Store.page(rows, request.getInt("dangQianYeMa", 1), request.getInt("meiYeShuLiang", 0)));
        });
        gateway.on("chuangJianQun", request -> {
            String me = request.get("yongHuId");
            String name = request.get("qunMingCheng", "").trim();
            if (name.isEmpty()) {
                return Gateway.fail("请输入群名称");
            }
            JSONObject group = new JSONObject(true);
            group.put("qunId", request.get("qunId", String.valueOf(store.newId())));
            group.put("qunHao", String.valueOf(100000 + store.newId()));
            group.put("mingCheng", name);
            group.put("jianJie", request.get("qunJianJie", ""));
            group.put("yongHuId", me);
            group.put("chuangJianShiJian", Store.now());
            group.put("allowInvites", "true".equals(request.get("allowInvites")));
            group.put("isPublic", "true".equals(request.get("isPublic")));
            store.insert("groups", null, group);
            addMember(store, group.getString("qunId"), me);
            for (String id : ids(request.get("yongHuIds"))) {
                addMember(store, group.getString("qunId"), id);
            }
            return Gateway.list(Arrays.asList(groupRow(store, group, me)));
        });
        gateway.on("huoQuQunChengYuanLieBiao", request -> {
            String me = request.get("yongHuId");
            JSONObject group = store.find("groups", "qunId", request.get("qunId"));
            if (group == null) {
                return gone();
            }
            JSONObject row = groupRow(store, group, me);
            row.put("qunZhuBiaoZhi", me != null && me.equals(group.getString("yongHuId")) ? "1" : "0");
            List<JSONObject> members = new ArrayList<>();
            for (JSONObject member : store.where("groupMembers", "qunId", group.getString("qunId"))) {
                JSONObject user = userRow(store, member.getString("yongHuId"), me);
                if (user != null) {
                    members.add(user);
                }
            }
            row.put("qunChengYuan", members);
            return Gateway.list(Arrays.asList(row));
        });
        gateway.on("xiuGaiQunXinXi", request -> {
            JSONObject group = store.find("groups", "qunId", request.get("qunId"));
            if (group == null) {
                return gone();
            }
            String name = request.get("qunMingCheng", "").trim();
            if (name.isEmpty()) {
                return Gateway.fail("群名称不能为空");
            }
            group.put("mingCheng", name);
            if (request.get("qunJianJie") != null) {
                group.put("jianJie", request.get("qunJianJie"));
            }
            return Gateway.ok();
        });
        gateway.on("qunTianJiaDuoGeChengYuan", request -> {
            JSONObject group = store.find("groups", "qunId", request.get("qunId"));
            if (group == null) {
                return gone();
            }
            int added = 0;
            for (String id : ids(request.get("yongHuIds"))) {
                if (store.find("users", "yongHuId", id) != null && addMember(store, group.getString("qunId"), id)) {
                    added++;
                }
            }
            return added == 0 ? Gateway.fail("所选用户已在群中") : Gateway.ok();
        });
        gateway.on("tuiChuQun", request -> {
            String who = request.get("yongHuId");
            JSONObject group = store.find("groups", "qunId", request.get("qunId"));
            if (group == null) {
                return gone();
            }
            if (who != null && who.equals(group.getString("yongHuId"))) {
                return Gateway.fail("群主不能退出群，请解散该群");
            }
            JSONObject member = memberRow(store, group.getString("qunId"), who);
            if (member == null) {
                return Gateway.fail("该用户不在群中");
            }
            store.table("groupMembers").remove(member);
            return Gateway.ok();
        });
        gateway.on("jieSanQun", request -> {
            JSONObject group = store.find("groups", "qunId", request.get("qunId"));
            if (group == null) {
                return gone();
            }
            if (!group.getString("yongHuId").equals(request.get("yongHuId"))) {
                return Gateway.fail("只有群主可以解散该群");
            }
            store.table("groups").remove(group);
            store.table("groupMembers").removeAll(store.where("groupMembers", "qunId", group.getString("qunId")));
            JSONObject reply = Gateway.ok();
            reply.put("message", "该群已解散");
            return reply;
        });

        // the friend circle
        gateway.on("huoQuPengYouQuanLieBiao", request -> {
            String me = request.get("yongHuId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject post : friendPosts(store, me)) {
                JSONObject row = new JSONObject(true);
                row.putAll(post);
                JSONObject user = store.find("users", "yongHuId", post.getString("yongHuId"));
                if (user != null) {
                    row.put("niCheng", user.getString("niCheng"));
                    row.put("touXiang", user.getString("touXiang"));
                }
                row.put("pingLunShu", store.where("marketComments", "shiChangZiYuanId", post.get("shiChangZiYuanId")).size());
                row.put("pingJunPingFen", MarketPaths.averageScore(store, post.getString("shiChangZiYuanId")));
                row.put("zanShu", store.where("marketLikes", "shiChangZiYuanId", post.get("shiChangZiYuanId")).size());
                rows.add(row);
            }
            int page = request.getInt("dangQianYeMa", 1);
            if (page == 1) {
                JSONObject view = store.find("circleViews", "yongHuId", me);
                if (view == null) {
                    view = store.insert("circleViews", null, new JSONObject(true));
                    view.put("yongHuId", me);
                }
                view.put("chaKanShiJian", Store.now());
            }
            return Gateway.list(Store.page(rows, page, request.getInt("meiYeShuLiang", 10)));
        });
        gateway.on("huoQuPengYouQunShiFouYouXingDongTai", request -> {
            String me = request.get("yongHuId");
            JSONObject view = store.find("circleViews", "yongHuId", me);
            String seen = view == null ? "" : view.getString("chaKanShiJian");
            JSONObject row = new JSONObject(true);
            row.put("xinDongTaiBiaoZhi", 0);
            for (JSONObject post : friendPosts(store, me)) {
                if (post.getString("chuangJianShiJian").compareTo(seen) > 0) {
                    row.put("xinDongTaiBiaoZhi", 1);
                    JSONObject user = store.find("users", "yongHuId", post.getString("yongHuId"));
                    row.put("touXiang", user == null ? "" : user.getString("touXiang"));
                    break;
                }
            }
            return Gateway.list(Arrays.asList(row));
        });

        // notices and devices
        gateway.on("huoQuTongZhiLieBiao", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject notice : store.where("notices", "leiXing", request.get("leiXing"))) {
                String to = notice.getString("yongHuId");
                if (to == null || to.equals(request.get("yongHuId"))) {
                    rows.add(notice);
                }
            }
            rows.sort(Comparator.comparing((JSONObject row) -> row.getString("shiJian")).reversed());
            return Gateway.list(Store.page(rows, request.getInt("dangQianYeMa", 1), request.getInt("meiYeShuLiang", 0)));
        });
        gateway.on("getDevice", request -> {
            List<JSONObject> rows = store.where("devices", "userid", request.get("userid"));
            if (rows.isEmpty() && store.find("users", "yongHuId", request.get("userid")) == null) {
                JSONObject reply = Gateway.fail("获取失败");
                reply.put("code", "-2");
                return reply;
            }
            return Gateway.list(rows);
        });
    }

    /** A user's public fields as the app's UserInfo/User read them, seen by the viewer. */
    static JSONObject userRow(Store store, String id, String viewer) {
        JSONObject user = store.find("users", "yongHuId", id);
        if (user == null) {
            return null;
        }
        JSONObject row = new JSONObject(true);
        for (String field : new String[] {"yongHuId", "niCheng", "touXiang", "xingBie", "nianJi", "xueKe", "xueDuan",
                "xiaoQu", "xianJuZhuDi", "diZhi", "nianLing", "xianShiMing", "shouJiHaoMa", "ziYuanZongShu"}) {
            if (user.get(field) != null && !"".equals(user.get(field))) {
                row.put(field, user.get(field));
            }
        }
        row.put("username", id);
        if (row.get("diZhi") == null && row.get("xianJuZhuDi") != null) {
            row.put("diZhi", row.get("xianJuZhuDi"));
        }
        if (row.get("xianShiMing") == null && user.get("xingMing") != null) {
            row.put("xianShiMing", user.get("xingMing"));
        }
        if (row.get("ziYuanZongShu") == null) {
            row.put("ziYuanZongShu", store.where("marketResources", "yongHuId", id).size());
        }
        if (row.getString("niCheng") == null) {
            row.put("niCheng", row.getString("yongHuId"));
        }
        JSONObject friend = viewer == null ? null : friendRow(store, viewer, id);
        row.put("beiZhuMing", friend != null && friend.getString("beiZhuMing") != null
                ? friend.getString("beiZhuMing") : row.getString("niCheng"));
        row.put("pengYouBiaoZhi", id.equals(viewer) ? "2" : friend != null ? "0" : "1");
        return row;
    }

    static JSONObject groupRow(Store store, JSONObject group, String viewer) {
        JSONObject row = new JSONObject(true);
        row.putAll(group);
        row.put("qunRenYuanShu", store.where("groupMembers", "qunId", group.getString("qunId")).size());
        row.put("groupId", group.getString("qunId"));
        return row;
    }

    static JSONObject friendRow(Store store, String me, String other) {
        for (JSONObject row : store.where("friends", "yongHuId", me)) {
            if (String.valueOf(other).equals(row.getString("haoYouId"))) {
                return row;
            }
        }
        return null;
    }

    private static void addFriend(Store store, String me, String other) {
        JSONObject row = new JSONObject(true);
        row.put("yongHuId", me);
        row.put("haoYouId", other);
        store.insert("friends", null, row);
    }

    private static JSONObject memberRow(Store store, String qunId, String who) {
        for (JSONObject row : store.where("groupMembers", "qunId", qunId)) {
            if (String.valueOf(who).equals(row.getString("yongHuId"))) {
                return row;
            }
        }
        return null;
    }

    private static boolean addMember(Store store, String qunId, String who) {
        if (memberRow(store, qunId, who) != null) {
            return false;
        }
        JSONObject row = new JSONObject(true);
        row.put("qunId", qunId);
        row.put("yongHuId", who);
        store.insert("groupMembers", null, row);
        return true;
    }

    /** The market resources the user's friends published and keep on sale, newest first. */
    private static List<JSONObject> friendPosts(Store store, String me) {
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject post : store.table("marketResources")) {
            if (friendRow(store, me, post.getString("yongHuId")) != null && post.getIntValue("shiFouXiaJia") != 1) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparing((JSONObject row) -> row.getString("chuangJianShiJian")).reversed());
        return posts;
    }

    private static JSONObject gone() {
        JSONObject reply = Gateway.fail("该群不存在或已解散");
        reply.put("code", "-3");
        return reply;
    }

    private static boolean contains(JSONObject row, String field, String text) {
        return row.getString(field) != null && row.getString(field).contains(text);
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (String id : list.split("[,\\[\\]\"\\s]+")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }
}
