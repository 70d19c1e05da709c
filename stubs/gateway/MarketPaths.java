/*
 * Part of the gateway stand-in (see Gateway): the paths of the market: resources, search, detail, comments, likes, purchases, ads.
 */
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MarketPaths {

    private MarketPaths() {
    }

    static void register(Gateway gateway) {
        Store store = gateway.store;

        // Home: featured teachers and resources.
        gateway.on("jiaZhangDuanShouYe", request -> {
            JSONArray teachers = new JSONArray();
            for (JSONObject featured : sorted(store.table("featuredTeachers"), "shunXu")) {
                JSONObject user = store.find("users", "yongHuId", featured.getString("yongHuId"));
                JSONObject teacher = new JSONObject(true);
                teacher.put("yongHuId", featured.getString("yongHuId"));
                teacher.put("yongHuMing", user == null ? "" : user.getString("yongHuMing"));
                teacher.put("niCheng", nickName(store, featured.getString("yongHuId")));
                teacher.put("ziWoJieShao", user == null ? "" : user.getString("geXingQianMing"));
                teacher.put("touXiang", user == null ? "" : user.getString("touXiang"));
                teachers.add(teacher);
            }
            JSONArray resources = new JSONArray();
            for (JSONObject featured : sorted(store.table("featuredResources"), "shunXu")) {
                JSONObject resource = store.find("marketResources", "shiChangZiYuanId", featured.getString("shiChangZiYuanId"));
                if (resource != null && resource.getIntValue("shiFouXiaJia") == 0) {
                    resources.add(listItem(store, resource));
                }
            }
            JSONObject home = new JSONObject(true);
            home.put("youXiuJiaoShiList", teachers);
            home.put("youXiuZiYuanList", resources);
            List<JSONObject> rows = new ArrayList<>();
            rows.add(home);
            return Gateway.list(rows);
        });

        // A teacher's page (the older home tab): the teacher and their market resources.
        gateway.on("laoShiShouYe", request -> {
            JSONObject user = store.find("users", "yongHuId", request.get("laoShiId"));
            if (user == null) {
                return Gateway.fail("用户不存在");
            }
            JSONObject teacher = new JSONObject(true);
            teacher.put("yongHuId", user.getString("yongHuId"));
            teacher.put("niCheng", nickName(store, user.getString("yongHuId")));
            teacher.put("touXiang", user.getString("touXiang"));
            JSONArray resources = new JSONArray();
            for (JSONObject resource : store.where("marketResources", "yongHuId", user.getString("yongHuId"))) {
                resources.add(listItem(store, resource));
            }
            teacher.put("ziYuanList", resources);
            List<JSONObject> rows = new ArrayList<>();
            rows.add(teacher);
            return Gateway.list(rows);
        });

        // Ads of one place (leiXing 0: the home banner).
        gateway.on("huoQuGuangGao", request -> Gateway.list(store.where("ads", "leiXing", request.get("leiXing", "0"))));

        // Market list and search: keyword in the title (biaoTiGuanJianZhi) or in title and
        // description (souSuo), the filters the app sends, sort 1 newest, 2 most taken, 3 cheapest.
        gateway.on("huoQuShiChangZiYuanLieBiao", request -> {
            String titleKey = request.get("biaoTiGuanJianZhi", request.get("biaoTiGuanJianZi"));
            String anyKey = request.get("souSuo");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject resource : store.table("marketResources")) {
                String title = resource.getString("ziYuanBiaoTi");
                String text = title + resource.getString("ziYuanMiaoShu") + resource.getString("biaoQian");
                double price = resource.getDoubleValue("jiaGe");
                if (resource.getIntValue("shiFouXiaJia") != 0
                        || titleKey != null && !title.contains(titleKey)
                        || anyKey != null && !text.contains(anyKey)
                        || !matches(request, resource, "xueKe") || !matches(request, resource, "xueDuan")
                        || !matches(request, resource, "nianJi") || !matches(request, resource, "ziYuanLeiXing")
                        || request.has("mianFeiBiaoZhi") && (request.getInt("mianFeiBiaoZhi", 0) == 0) != (price <= 0)
                        || request.has("jiaGeQi") && price < Double.parseDouble(request.get("jiaGeQi"))
                        || request.has("jiaGeZhi") && price > Double.parseDouble(request.get("jiaGeZhi"))) {
                    continue;
                }
                found.add(listItem(store, resource));
            }
            int sort = request.getInt("paiXu", 1);
            found.sort(sort == 3 ? Comparator.comparingDouble(row -> row.getDoubleValue("jiaGe"))
                    : sort == 2 ? Comparator.comparingInt(row -> -row.getIntValue("xiaZaiShu"))
                    : Comparator.comparing(row -> row.getString("chuangJianShiJian"), Comparator.reverseOrder()));
            return Gateway.list(page(request, found));
        });

        // A user's published market resources (the teacher's page).
        gateway.on("huoQuGeRenDongTai", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject resource : store.where("marketResources", "yongHuId", request.get("yongHuId"))) {
                JSONObject item = listItem(store, resource);
                item.put("ziYuanShanChuBiaoZhi", resource.getIntValue("shiFouXiaJia"));
                rows.add(item);
            }
            rows.sort(Comparator.comparing(row -> row.getString("chuangJianShiJian"), Comparator.reverseOrder()));
            return Gateway.list(page(request, rows));
        });

        // A user's resources on the shelf (TA的资源), newest first, in pages; chuangJianBiaoZhi 1: made by them.
        gateway.on("getPeopleDynamic", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject resource : store.where("marketResources", "yongHuId", request.get("userid"))) {
                if (resource.getIntValue("shiFouXiaJia") == 0) {
                    JSONObject row = new JSONObject(true);
                    row.put("ziYuanLeiXing", resource.getString("ziYuanLeiXing"));
                    row.put("ziYuanBiaoTi", resource.getString("ziYuanBiaoTi"));
                    row.put("chuangJianBiaoZhi", "1");
                    row.put("yongHuId", resource.getString("yongHuId"));
                    row.put("chuangJianShiJian", resource.getString("chuangJianShiJian"));
                    row.put("marketResrouceId", resource.getString("shiChangZiYuanId"));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing(row -> row.getString("chuangJianShiJian"), Comparator.reverseOrder()));
            return Gateway.list(Store.page(rows, request.getInt("pageNum", 1), request.getInt("numPerPage", 10)));
        });

        // Detail, with what the asking user may do with it.
        gateway.on("huoQuShiChangZiYuanXiangQing", request -> {
            JSONObject resource = store.find("marketResources", "shiChangZiYuanId", request.get("shiChangZiYuanId"));
            if (resource == null) {
                JSONObject reply = Gateway.fail("资源不存在");
                reply.put("code", "-3");
                return reply;
            }
            String userId = request.get("yongHuId", "");
            JSONObject detail = listItem(store, resource);
            detail.put("ziYuanMiaoShu", resource.getString("ziYuanMiaoShu"));
            detail.put("ziYuanJiaGe", resource.getDoubleValue("jiaGe"));
            detail.put("pingJunPingFen", averageScore(store, resource.getString("shiChangZiYuanId")));
            boolean mine = userId.equals(resource.getString("yongHuId"));
            detail.put("ziJiZiYuanBiaoZhi", mine ? 1 : 0);
            detail.put("shiFouShiWoDeShiChangZiYuan", mine ? "1" : "0");
            detail.put("shiFouGouMaiGuo", bought(store, resource, userId) ? "1" : "0");
            detail.put("shiFouHuoQuGuo", taken(store, resource, userId) ? "1" : "0");
            detail.put("shiFouXiaJia", resource.getIntValue("shiFouXiaJia"));
            detail.put("fenXiangUrl", "http://127.0.0.1/marketGateway/fenXiang?shiChangZiYuanId=" + resource.getString("shiChangZiYuanId"));
            List<JSONObject> rows = new ArrayList<>();
            rows.add(detail);
            return Gateway.list(rows);
        });

        // Get a resource into my folder: free, my own or bought before costs nothing; otherwise the
        // price is paid from the balance and goes to the owner.
        gateway.on("huoQuShiChangZiYuan", request -> {
            JSONObject resource = store.find("marketResources", "shiChangZiYuanId", request.get("shiChangZiYuanId"));
            JSONObject user = store.find("users", "yongHuId", request.get("yongHuId"));
            if (resource == null || user == null) {
                return Gateway.fail("资源不存在");
            }
            if (resource.getIntValue("shiFouXiaJia") != 0) {
                return Gateway.fail("该资源已下架");
            }
            String userId = user.getString("yongHuId");
            if (taken(store, resource, userId)) {
                return Gateway.fail("您已获取过该资源");
            }
            double price = resource.getDoubleValue("jiaGe");
            if (price > 0 && !userId.equals(resource.getString("yongHuId")) && !bought(store, resource, userId)) {
                if (balance(user) < price) {
                    return Gateway.fail("余额不足");
                }
                addBalance(user, -price);
                addBalance(store.find("users", "yongHuId", resource.getString("yongHuId")), price);
                WalletPaths.record(store, userId, 2, "购买资源：" + resource.getString("ziYuanBiaoTi"), java.math.BigDecimal.valueOf(price));
                WalletPaths.record(store, resource.getString("yongHuId"), 1, "出售资源：" + resource.getString("ziYuanBiaoTi"), java.math.BigDecimal.valueOf(price));
                JSONObject purchase = new JSONObject(true);
                purchase.put("shiChangZiYuanId", resource.getString("shiChangZiYuanId"));
                purchase.put("yongHuId", userId);
                purchase.put("jiaGe", price);
                purchase.put("gouMaiShiJian", Store.now());
                store.insert("marketPurchases", null, purchase);
            }
            JSONObject taking = new JSONObject(true);
            taking.put("shiChangZiYuanId", resource.getString("shiChangZiYuanId"));
            taking.put("yongHuId", userId);
            taking.put("huoQuShiJian", Store.now());
            store.insert("marketTakings", null, taking);
            // The resource now stands in the user's folder, marked as obtained (laiYuan 1).
            JSONObject mine = new JSONObject(true);
            mine.put("woDeZiYuanId", String.valueOf(store.newId()));
            mine.put("yongHuId", userId);
            for (String field : new String[]{"ziYuanLeiXing", "ziYuanBiaoTi", "xueDuan", "nianJi", "xueKe", "jiaGe", "shiChangZiYuanId"}) {
                mine.put(field, resource.get(field));
            }
            mine.put("miaoShu", resource.getString("ziYuanMiaoShu"));
            mine.put("ziYuanTuPianUrl", resource.getString("ziYuanTuPian"));
            mine.put("chuangJianShiJian", Store.now());
            mine.put("laiYuan", 1);
            mine.put("biaoQianIds", new JSONArray());
            mine.put("shiFouXiaJia", 0);
            mine.put("zhuangTai", 1);
            store.insert("myResources", null, mine);
            return Gateway.ok();
        });

        // Whether the user bought or got the resource (1), so that the comment carries scores.
        gateway.on("shiFouGouMaiZiYuan", request -> {
            JSONObject resource = store.find("marketResources", "shiChangZiYuanId", request.get("shiChangZiYuanId"));
            if (resource == null) {
                return Gateway.fail("资源不存在");
            }
            String userId = request.get("yongHuId", "");
            JSONObject flag = new JSONObject(true);
            flag.put("shiFouGouMaiBiaoZhi", bought(store, resource, userId) || taken(store, resource, userId) ? 1 : 0);
            List<JSONObject> rows = new ArrayList<>();
            rows.add(flag);
            return Gateway.list(rows);
        });

        gateway.on("zanShiChangZiYuan", request -> {
            String id = request.get("shiChangZiYuanId");
            String userId = request.get("dianZanRenId", "");
            if (store.find("marketResources", "shiChangZiYuanId", id) == null || userId.isEmpty()) {
                return Gateway.fail("资源不存在");
            }
            for (JSONObject like : store.where("marketLikes", "shiChangZiYuanId", id)) {
                if (userId.equals(like.getString("yongHuId"))) {
                    return Gateway.fail("您已经赞过了");
                }
            }
            JSONObject like = new JSONObject(true);
            like.put("shiChangZiYuanId", id);
            like.put("yongHuId", userId);
            like.put("zanShiJian", Store.now());
            store.insert("marketLikes", null, like);
            return Gateway.ok();
        });

        gateway.on("huoQuShiChangZiYuanZanLieBiao", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject like : store.where("marketLikes", "shiChangZiYuanId", request.get("shiChangZiYuanId"))) {
                JSONObject item = new JSONObject(true);
                item.put("yongHuId", like.getString("yongHuId"));
                item.put("niCheng", nickName(store, like.getString("yongHuId")));
                item.put("touXiang", avatar(store, like.getString("yongHuId")));
                item.put("zanShiJian", like.getString("zanShiJian"));
                rows.add(0, item);
            }
            return Gateway.list(page(request, rows));
        });

        gateway.on("huoQuShiChangZiYuanPingLunLieBiao", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject comment : store.where("marketComments", "shiChangZiYuanId", request.get("shiChangZiYuanId"))) {
                JSONObject item = comment.clone();
                item.put("niCheng", nickName(store, comment.getString("pingLunRenId")));
                item.put("touXiang", avatar(store, comment.getString("pingLunRenId")));
                JSONArray replies = new JSONArray();
                for (JSONObject reply : store.where("marketReplies", "pingLunId", comment.getString("pingLunId"))) {
                    JSONObject shown = reply.clone();
                    shown.put("pingLunRenNiCheng", nickName(store, reply.getString("pingLunRenId")));
                    shown.put("beiPingLunRenNiCheng", nickName(store, reply.getString("beiPingLunRenId")));
                    replies.add(shown);
                }
                item.put("huiFu", replies);
                rows.add(0, item);
            }
            return Gateway.list(page(request, rows));
        });

        // A comment; its scores come only from someone who bought or got the resource.
        gateway.on("pingLunZiYuan", request -> {
            JSONObject resource = store.find("marketResources", "shiChangZiYuanId", request.get("shiChangZiYuanId"));
            String userId = request.get("yongHuId", "");
            if (resource == null) {
                return Gateway.fail("资源不存在");
            }
            if (!request.has("neiRong")) {
                return Gateway.fail("请输入评论内容");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("pingLunId", String.valueOf(store.newId()));
            comment.put("shiChangZiYuanId", resource.getString("shiChangZiYuanId"));
            comment.put("pingLunRenId", userId);
            comment.put("pingLunNeiRong", request.get("neiRong"));
            comment.put("zongPingFen", bought(store, resource, userId) || taken(store, resource, userId) ? request.getInt("zongPingLun", 0) : 0);
            comment.put("pingLunShiJian", Store.now());
            store.insert("marketComments", null, comment);
            return Gateway.ok();
        });

        gateway.on("huiFuPingLun", request -> {
            if (store.find("marketComments", "pingLunId", request.get("pingLunId")) == null) {
                return Gateway.fail("评论不存在");
            }
            if (!request.has("neiRong")) {
                return Gateway.fail("请输入回复内容");
            }
            JSONObject reply = new JSONObject(true);
            reply.put("huiFuId", String.valueOf(store.newId()));
            reply.put("pingLunId", request.get("pingLunId"));
            reply.put("pingLunRenId", request.get("pingLunRenId"));
            reply.put("beiPingLunRenId", request.get("beiPingLunRenId"));
            reply.put("huiFuNeiRong", request.get("neiRong"));
            reply.put("huiFuShiJian", Store.now());
            store.insert("marketReplies", null, reply);
            return Gateway.ok();
        });

        gateway.on("fenXiangShiChangZiYuan", request -> {
            if (store.find("marketResources", "shiChangZiYuanId", request.get("shiChangZiYuanId")) == null) {
                return Gateway.fail("资源不存在");
            }
            JSONObject share = new JSONObject(true);
            share.put("shiChangZiYuanId", request.get("shiChangZiYuanId"));
            share.put("yongHuId", request.get("yongHuId"));
            share.put("fenXiangShiJian", Store.now());
            store.insert("marketShares", null, share);
            return Gateway.ok();
        });

        // Take off the shelf.
        gateway.on("ziYuanXiaJia", request -> {
            JSONObject resource = store.find("marketResources", "shiChangZiYuanId", request.get("ziYuanId"));
            if (resource == null) {
                return Gateway.fail("资源不存在");
            }
            if (resource.getIntValue("shiFouXiaJia") != 0) {
                return Gateway.fail("该资源已下架");
            }
            resource.put("shiFouXiaJia", 1);
            JSONObject reply = Gateway.ok();
            reply.put("message", "下架成功");
            return reply;
        });

        // Business orders of the payment screen (top-up 0, resource 1, bounty 2). The payment
        // stand-in never pays, so an order stays unpaid.
        gateway.on("shengChengShangWuDingDan", request -> {
            if (store.find("users", "yongHuId", request.get("yongHuId")) == null) {
                return Gateway.fail("请先登录");
            }
            double amount;
            try {
                amount = Double.parseDouble(request.get("jinQian"));
            } catch (RuntimeException e) {
                amount = 0;
            }
            if (amount <= 0) {
                return Gateway.fail("金额不正确");
            }
            JSONObject order = new JSONObject(true);
            order.put("shangWuDingDanId", String.valueOf(store.newId()));
            order.put("yongHuId", request.get("yongHuId"));
            order.put("caoZuoLeiXing", request.getInt("caoZuoLeiXing", 0));
            order.put("caoZuoId", request.get("caoZuoId"));
            order.put("jinQian", amount);
            order.put("zhuangTai", 0);
            order.put("chuangJianShiJian", Store.now());
            store.insert("orders", null, order);
            JSONObject reply = Gateway.ok();
            reply.put("shangWuDingDanId", order.getString("shangWuDingDanId"));
            return reply;
        });
        gateway.on("shangWuDingDanShiFouChengGong", request -> {
            JSONObject order = store.find("orders", "shangWuDingDanId", request.get("shangWuDingDanId"));
            if (order == null) {
                JSONObject reply = Gateway.fail("商务订单不存在");
                reply.put("code", "-3");
                return reply;
            }
            if (order.getIntValue("zhuangTai") != 1) {
                JSONObject reply = Gateway.fail("订单未支付");
                reply.put("code", "-2");
                return reply;
            }
            return Gateway.ok();
        });

        // Complaints about a resource (the current screen and the older copy).
        gateway.on("ziYuanFanKui", request -> complain(store, request.get("shiChangZiYuanId"), request.get("yongHuId"), request.get("fanKuiNeiRong")));
        gateway.on("complaintToMarketResources", request -> complain(store, request.get("marketResourceId"), request.get("yongHuId"), request.get("comment")));
    }

    private static Object complain(Store store, String resourceId, String userId, String text) {
        if (store.find("marketResources", "shiChangZiYuanId", resourceId) == null) {
            return Gateway.fail("资源不存在");
        }
        if (text == null || text.trim().isEmpty()) {
            return Gateway.fail("请输入投诉内容");
        }
        JSONObject complaint = new JSONObject(true);
        complaint.put("shiChangZiYuanId", resourceId);
        complaint.put("yongHuId", userId);
        complaint.put("fanKuiNeiRong", text);
        complaint.put("fanKuiShiJian", Store.now());
        store.insert("marketComplaints", null, complaint);
        JSONObject reply = Gateway.ok();
        reply.put("message", "投诉成功");
        return reply;
    }

    /** A resource as the lists show it, with its counts computed from the store. */
    static JSONObject listItem(Store store, JSONObject resource) {
        String id = resource.getString("shiChangZiYuanId");
        JSONObject item = new JSONObject(true);
        for (String field : new String[]{"shiChangZiYuanId", "yongHuId", "ziYuanBiaoTi", "ziYuanLeiXing", "xueDuan",
                "nianJi", "xueKe", "jiaGe", "ziYuanTuPian", "chuangJianShiJian"}) {
            item.put(field, resource.get(field));
        }
        item.put("niCheng", nickName(store, resource.getString("yongHuId")));
        item.put("pingLunShu", store.where("marketComments", "shiChangZiYuanId", id).size());
        item.put("zanShu", store.where("marketLikes", "shiChangZiYuanId", id).size());
        item.put("xiaZaiShu", resource.getIntValue("xiaZaiShu") + store.where("marketTakings", "shiChangZiYuanId", id).size());
        return item;
    }

    static boolean bought(Store store, JSONObject resource, String userId) {
        for (JSONObject purchase : store.where("marketPurchases", "shiChangZiYuanId", resource.getString("shiChangZiYuanId"))) {
            if (userId.equals(purchase.getString("yongHuId"))) {
                return true;
            }
        }
        return false;
    }

    static boolean taken(Store store, JSONObject resource, String userId) {
        for (JSONObject taking : store.where("marketTakings", "shiChangZiYuanId", resource.getString("shiChangZiYuanId"))) {
            if (userId.equals(taking.getString("yongHuId"))) {
                return true;
            }
        }
        return false;
    }

    /** The average of the scored comments (one without a score counts for none), to one decimal. */
    static double averageScore(Store store, String id) {
        double sum = 0;
        int scored = 0;
        for (JSONObject comment : store.where("marketComments", "shiChangZiYuanId", id)) {
            if (comment.getDoubleValue("zongPingFen") > 0) {
                sum += comment.getDoubleValue("zongPingFen");
                scored++;
            }
        }
        return scored == 0 ? 0 : Math.round(sum / scored * 10) / 10.0;
    }

    private static boolean matches(Gateway.Request request, JSONObject resource, String field) {
        return !request.has(field) || request.get(field).equals(resource.getString(field));
    }

    /** The available balance of a users row (keYongYuE; zongYuE is the total). */
    static double balance(JSONObject user) {
        return user.getDoubleValue("keYongYuE");
    }

    /** Adds the amount (negative to take it) to the user's available and total balance. */
    static void addBalance(JSONObject user, double amount) {
        if (user != null && amount != 0) {
            user.put("keYongYuE", String.format(java.util.Locale.ROOT, "%.2f", user.getDoubleValue("keYongYuE") + amount));
            user.put("zongYuE", String.format(java.util.Locale.ROOT, "%.2f", user.getDoubleValue("zongYuE") + amount));
        }
    }

    static String nickName(Store store, String userId) {
        JSONObject user = store.find("users", "yongHuId", userId);
        if (user == null) {
            return "";
        }
        return user.getString("niCheng") != null ? user.getString("niCheng") : user.getString("yongHuMing");
    }

    static String avatar(Store store, String userId) {
        JSONObject user = store.find("users", "yongHuId", userId);
        return user == null ? "" : user.getString("touXiang");
    }

    static List<JSONObject> page(Gateway.Request request, List<JSONObject> rows) {
        return Store.page(rows, request.getInt("dangQianYeMa", 1), request.getInt("meiYeShuLiang", 10));
    }

    private static List<JSONObject> sorted(List<JSONObject> rows, String field) {
        List<JSONObject> copy = new ArrayList<>(rows);
        copy.sort(Comparator.comparingInt(row -> row.getIntValue(field)));
        return copy;
    }
}
