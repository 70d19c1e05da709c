/*
 * Part of the gateway stand-in (see Gateway): the paths of bounties and bids.
 * A bounty's zhuangTai: 0 open, 2 a winner picked, 5 cancelled; zhiFuZhuangTai 1 once its top
 * price (jiaGeZhi) is paid from the balance. A bid's zhongBiaoBiaoZhi: 0 bidding, 1 won, 2 lost.
 */
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class BountyPaths {
    private BountyPaths() {
    }

    static void register(Gateway gateway) {
        Store store = gateway.store;

        // Publish: the bounty waits unpaid until faBuXuanShangYuEZhiFu (or a paid order) pays it.
        gateway.on("faBuXuanShang", request -> {
            JSONObject user = store.find("users", "yongHuId", request.get("yongHuId"));
            if (user == null) {
                return Gateway.fail("请先登录");
            }
            if (!request.has("biaoTi")) {
                return Gateway.fail("请输入标题");
            }
            double low = number(request.get("jiaGeQi"));
            double high = number(request.get("jiaGeZhi"));
            if (low < 0 || high <= 0 || low > high) {
                return Gateway.fail("价格区间不正确");
            }
            JSONObject bounty = new JSONObject(true);
            bounty.put("xuanShangId", String.valueOf(store.newId()));
            bounty.put("yongHuId", user.getString("yongHuId"));
            bounty.put("biaoTi", request.get("biaoTi"));
            bounty.put("miaoShu", request.get("miaoShu", ""));
            bounty.put("jiaGeQi", low);
            bounty.put("jiaGeZhi", high);
            for (String field : new String[]{"xueKe", "xueDuan", "nianJi", "leiXing"}) {
                bounty.put(field, request.getInt(field, 0));
            }
            bounty.put("zhuangTai", 0);
            bounty.put("zhiFuZhuangTai", 0);
            bounty.put("chuangJianShiJian", Store.now());
            store.insert("bounties", null, bounty);
            JSONObject reply = Gateway.ok();
            reply.put("xuanShangId", bounty.getString("xuanShangId"));
            return reply;
        });

        gateway.on("faBuXuanShangYuEZhiFu", request -> {
            JSONObject bounty = store.find("bounties", "xuanShangId", request.get("xuanShangId"));
            JSONObject user = store.find("users", "yongHuId", request.get("yongHuId"));
            if (bounty == null || user == null || !user.getString("yongHuId").equals(bounty.getString("yongHuId"))) {
                return Gateway.fail("悬赏不存在");
            }
            if (bounty.getIntValue("zhiFuZhuangTai") == 1) {
                return Gateway.fail("该悬赏已支付");
            }
            double price = bounty.getDoubleValue("jiaGeZhi");
            if (MarketPaths.balance(user) < price) {
                return Gateway.fail("余额不足");
            }
            MarketPaths.addBalance(user, -price);
            WalletPaths.record(store, user.getString("yongHuId"), 2, "发布悬赏：" + bounty.getString("biaoTi"), java.math.BigDecimal.valueOf(price));
            bounty.put("zhiFuZhuangTai", 1);
            JSONObject reply = Gateway.ok();
            reply.put("message", "发布成功");
            return reply;
        });

        // The market's bounty list: open, paid bounties, with filters and sort (1 newest, 2 most
        // bids, 3 lowest price).
        gateway.on("huoQuXuanShangLieBiao", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject bounty : store.table("bounties")) {
                if (bounty.getIntValue("zhuangTai") != 0 || bounty.getIntValue("zhiFuZhuangTai") != 1
                        || request.has("guanJianZi") && !(bounty.getString("biaoTi") + bounty.getString("miaoShu")).contains(request.get("guanJianZi"))
                        || !matches(request, bounty, "xueDuan") || !matches(request, bounty, "nianJi")
                        || !matches(request, bounty, "xueKe") || !matches(request, bounty, "leiXing")) {
                    continue;
                }
                rows.add(listItem(store, bounty));
            }
            int sort = request.getInt("paiXu", 1);
            rows.sort(sort == 3 ? Comparator.comparingDouble(row -> row.getDoubleValue("jiaGeQi"))
                    : sort == 2 ? Comparator.comparingInt(row -> -row.getIntValue("jingBiaoRenShuLiang"))
                    : Comparator.comparing(row -> row.getString("chuangJianShiJian"), Comparator.reverseOrder()));
            return Gateway.list(MarketPaths.page(request, rows));
        });

        // My bounties, newest first, with an optional keyword.
        gateway.on("woDeXuanShang", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject bounty : store.where("bounties", "yongHuId", request.get("yongHuId"))) {
                if (bounty.getIntValue("zhiFuZhuangTai") == 1 && (!request.has("guanJianZi")
                        || (bounty.getString("biaoTi") + bounty.getString("miaoShu")).contains(request.get("guanJianZi")))) {
                    rows.add(0, listItem(store, bounty));
                }
            }
            return Gateway.list(MarketPaths.page(request, rows));
        });

        // My bids, each with its bounty.
        gateway.on("woDeJingBiao", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject bid : store.where("bids", "yongHuId", request.get("yongHuId"))) {
                JSONObject bounty = store.find("bounties", "xuanShangId", bid.getString("xuanShangId"));
                if (bounty == null || bid.getIntValue("zhuangTai") != 0) {
                    continue;
                }
                JSONObject item = listItem(store, bounty);
                item.put("jingBiaoId", bid.getString("jingBiaoId"));
                item.put("jingBiaoJiaGe", bid.getDoubleValue("jiaGe"));
                item.put("zhongBiaoBiaoZhi", bid.getIntValue("zhongBiaoBiaoZhi"));
                rows.add(0, item);
            }
            return Gateway.list(MarketPaths.page(request, rows));
        });

        // A bounty with one page of its bids and what the asking user may do (caoZuoBiaoZhi: 0 show
        // the state, 1 cancel the bounty, 2 cancel my bid, 3 bid). The id may also be one of its
        // bids' ids, as "my bids" opens it that way.
        gateway.on("huoQuXuanShangXiangQing", request -> {
            JSONObject bounty = bounty(store, request.get("xuanShangId"));
            if (bounty == null) {
                return Gateway.fail("悬赏不存在");
            }
            String userId = request.get("yongHuId", "");
            JSONObject detail = listItem(store, bounty);
            detail.put("miaoShu", bounty.getString("miaoShu"));
            detail.put("changJianShiJian", bounty.getString("chuangJianShiJian"));
            boolean open = bounty.getIntValue("zhuangTai") == 0;
            boolean owner = userId.equals(bounty.getString("yongHuId"));
            boolean bidding = myBid(store, bounty, userId) != null;
            detail.put("caoZuoBiaoZhi", !open || userId.isEmpty() ? 0 : owner ? 1 : bidding ? 2 : 3);
            JSONArray bids = new JSONArray();
            for (JSONObject bid : MarketPaths.page(request, activeBids(store, bounty))) {
                JSONObject item = new JSONObject(true);
                item.put("jingBiaoId", bid.getString("jingBiaoId"));
                item.put("jingBiaoRenId", bid.getString("yongHuId"));
                item.put("niCheng", MarketPaths.nickName(store, bid.getString("yongHuId")));
                item.put("jingBiaoRenTouXiang", MarketPaths.avatar(store, bid.getString("yongHuId")));
                item.put("jiaGe", bid.getDoubleValue("jiaGe"));
                item.put("zhongBiaoBiaoZhi", bid.getIntValue("zhongBiaoBiaoZhi"));
                item.put("changJianShiJian", bid.getString("chuangJianShiJian"));
                item.put("woDeZiYuanId", bid.getString("woDeZiYuanId"));
                JSONObject resource = offered(store, bid.getString("woDeZiYuanId"));
                item.put("biaoTi", resource == null ? bounty.getString("biaoTi") : resource.getString("ziYuanBiaoTi"));
                item.put("miaoShu", resource == null ? "" : resource.getString("ziYuanMiaoShu"));
                item.put("ziYuanTuPian", resource == null ? "" : resource.getString("ziYuanTuPian"));
                item.put("ziYuanLeiXing", resource == null ? bounty.getIntValue("leiXing") : resource.getIntValue("ziYuanLeiXing"));
                item.put("xueDuan", bounty.getIntValue("xueDuan"));
                item.put("nianJi", bounty.getIntValue("nianJi"));
                item.put("xueKe", bounty.getIntValue("xueKe"));
                bids.add(item);
            }
            detail.put("jingBiaoList", bids);
            List<JSONObject> rows = new ArrayList<>();
            rows.add(detail);
            return Gateway.list(rows);
        });

        // Bid with one of my resources at a price within the bounty's range.
        gateway.on("jingBiao", request -> {
            JSONObject bounty = bounty(store, request.get("xuanShangId"));
            String userId = request.get("yongHuId", "");
            if (bounty == null || bounty.getIntValue("zhuangTai") != 0) {
                return Gateway.fail("该悬赏已结束");
            }
            if (userId.equals(bounty.getString("yongHuId"))) {
                return Gateway.fail("不能竞标自己的悬赏");
            }
            if (myBid(store, bounty, userId) != null) {
                return Gateway.fail("您已竞标过该悬赏");
            }
            JSONObject mine = store.find("myResources", "woDeZiYuanId", request.get("woDeZiYuanId"));
            if (mine == null || !userId.equals(mine.getString("yongHuId"))) {
                return Gateway.fail("请选择自己的资源");
            }
            double price = number(request.get("jiaGe"));
            if (price < bounty.getDoubleValue("jiaGeQi") || price > bounty.getDoubleValue("jiaGeZhi")) {
                return Gateway.fail("竞标价格需在悬赏价格区间内");
            }
            JSONObject bid = new JSONObject(true);
            bid.put("jingBiaoId", String.valueOf(store.newId()));
            bid.put("xuanShangId", bounty.getString("xuanShangId"));
            bid.put("yongHuId", userId);
            bid.put("woDeZiYuanId", request.get("woDeZiYuanId"));
            bid.put("jiaGe", price);
            bid.put("zhongBiaoBiaoZhi", 0);
            bid.put("zhuangTai", 0);
            bid.put("chuangJianShiJian", Store.now());
            store.insert("bids", null, bid);
            return Gateway.ok();
        });

        // Cancel my bid.
        gateway.on("cheBiao", request -> {
            JSONObject bounty = bounty(store, request.get("xuanShangId"));
            JSONObject bid = bounty == null ? null : myBid(store, bounty, request.get("yongHuId", ""));
            if (bid == null) {
                return Gateway.fail("竞标不存在");
            }
            if (bounty.getIntValue("zhuangTai") != 0) {
                return Gateway.fail("悬赏已结束，不能撤标");
            }
            bid.put("zhuangTai", 1);
            return Gateway.ok();
        });

        // Cancel the bounty: its payment goes back to the owner.
        gateway.on("quXiaoXuanShang", request -> {
            JSONObject bounty = bounty(store, request.get("xuanShangId"));
            if (bounty == null) {
                return Gateway.fail("悬赏不存在");
            }
            if (bounty.getIntValue("zhuangTai") != 0) {
                return Gateway.fail("悬赏已结束，不能取消");
            }
            bounty.put("zhuangTai", 5);
            refund(store, bounty, bounty.getDoubleValue("jiaGeZhi"));
            return Gateway.ok();
        });

        // Pick the winner: the bid's price goes to the bidder, the rest back to the owner, the
        // other bids lose.
        gateway.on("zhongBiao", request -> {
            JSONObject bounty = bounty(store, request.get("xuanShangId"));
            JSONObject winner = store.find("bids", "jingBiaoId", request.get("jingBiaoId"));
            if (bounty == null || winner == null || winner.getIntValue("zhuangTai") != 0
                    || !bounty.getString("xuanShangId").equals(winner.getString("xuanShangId"))) {
                return Gateway.fail("竞标不存在");
            }
            if (bounty.getIntValue("zhuangTai") != 0) {
                return Gateway.fail("该悬赏已结束");
            }
            for (JSONObject bid : activeBids(store, bounty)) {
                bid.put("zhongBiaoBiaoZhi", bid == winner ? 1 : 2);
            }
            bounty.put("zhuangTai", 2);
            if (bounty.getIntValue("zhiFuZhuangTai") == 1) {
                MarketPaths.addBalance(store.find("users", "yongHuId", winner.getString("yongHuId")), winner.getDoubleValue("jiaGe"));
                WalletPaths.record(store, winner.getString("yongHuId"), 1, "悬赏中标：" + bounty.getString("biaoTi"),
                        java.math.BigDecimal.valueOf(winner.getDoubleValue("jiaGe")));
            }
            refund(store, bounty, bounty.getDoubleValue("jiaGeZhi") - winner.getDoubleValue("jiaGe"));
            return Gateway.ok();
        });
    }

    /** A bounty as the lists show it, with its bid count and average bid. */
    private static JSONObject listItem(Store store, JSONObject bounty) {
        JSONObject item = new JSONObject(true);
        for (String field : new String[]{"xuanShangId", "yongHuId", "biaoTi", "xueDuan", "nianJi", "xueKe",
                "jiaGeQi", "jiaGeZhi", "zhuangTai", "chuangJianShiJian"}) {
            item.put(field, bounty.get(field));
        }
        item.put("xuanShangLeiXing", bounty.getIntValue("leiXing"));
        item.put("leiXing", bounty.getIntValue("leiXing"));
        item.put("niCheng", MarketPaths.nickName(store, bounty.getString("yongHuId")));
        List<JSONObject> bids = activeBids(store, bounty);
        double sum = 0;
        for (JSONObject bid : bids) {
            sum += bid.getDoubleValue("jiaGe");
        }
        item.put("jingBiaoRenShuLiang", bids.size());
        item.put("pingJunJiaGe", bids.isEmpty() ? 0 : Math.round(sum / bids.size() * 100) / 100.0);
        return item;
    }

    private static JSONObject bounty(Store store, String id) {
        JSONObject bounty = store.find("bounties", "xuanShangId", id);
        if (bounty == null) {
            JSONObject bid = store.find("bids", "jingBiaoId", id);
            bounty = bid == null ? null : store.find("bounties", "xuanShangId", bid.getString("xuanShangId"));
        }
        return bounty;
    }

    private static List<JSONObject> activeBids(Store store, JSONObject bounty) {
        List<JSONObject> bids = new ArrayList<>();
        for (JSONObject bid : store.where("bids", "xuanShangId", bounty.getString("xuanShangId"))) {
            if (bid.getIntValue("zhuangTai") == 0) {
                bids.add(bid);
            }
        }
        return bids;
    }

    private static JSONObject myBid(Store store, JSONObject bounty, String userId) {
        for (JSONObject bid : activeBids(store, bounty)) {
            if (userId.equals(bid.getString("yongHuId"))) {
                return bid;
            }
        }
        return null;
    }

    /** The resource offered in a bid: one of the bidder's resources (title, description, picture, type). */
    private static JSONObject offered(Store store, String myResourceId) {
        JSONObject mine = store.find("myResources", "woDeZiYuanId", myResourceId);
        if (mine == null) {
            return store.find("marketResources", "woDeZiYuanId", myResourceId);
        }
        JSONObject resource = new JSONObject(true);
        resource.put("ziYuanBiaoTi", mine.getString("ziYuanBiaoTi"));
        resource.put("ziYuanMiaoShu", mine.getString("miaoShu"));
        resource.put("ziYuanTuPian", mine.getString("ziYuanTuPianUrl"));
        resource.put("ziYuanLeiXing", mine.getIntValue("ziYuanLeiXing"));
        return resource;
    }

    private static void refund(Store store, JSONObject bounty, double amount) {
        if (bounty.getIntValue("zhiFuZhuangTai") == 1 && amount > 0) {
            MarketPaths.addBalance(store.find("users", "yongHuId", bounty.getString("yongHuId")), amount);
            WalletPaths.record(store, bounty.getString("yongHuId"), 3, "悬赏退款：" + bounty.getString("biaoTi"), java.math.BigDecimal.valueOf(amount));
        }
    }

    private static boolean matches(Gateway.Request request, JSONObject bounty, String field) {
        return !request.has(field) || request.get(field).equals(bounty.getString(field));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
