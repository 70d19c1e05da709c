/*
 * Part of the gateway stand-in (see Gateway): the paths of settings and information pages
 * (about us, feedback, version and its download, notification settings, areas).
 */
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class MiscPaths {
    private MiscPaths() {
    }

    static void register(Gateway gateway) {
        Store store = gateway.store;
        // "About us": the page's title and text.
        gateway.on("guanYuWoMen", request -> Gateway.list(store.table("aboutUs")));

        // Version check. The app sends its versionCode (main screen) or versionName (settings);
        // the main screen reads the top-level status ("0": an update is due), the settings screen
        // list[0].status ("1": a newer version exists).
        gateway.on("banBenGenXingXingXi", request -> {
            JSONObject latest = store.table("versions").get(store.table("versions").size() - 1);
            String sent = request.get("version", "");
            boolean newer = sent.matches("\\d+")
                    ? Integer.parseInt(sent) < latest.getIntValue("versionCode")
                    : !sent.equals(latest.getString("versionName"));
            JSONObject item = new JSONObject(true);
            item.put("status", newer ? "1" : "0");
            item.put("versionName", latest.getString("versionName"));
            JSONObject reply = Gateway.list(Arrays.asList(item));
            reply.put("status", newer ? "0" : "1");
            reply.put("statusDesc", newer ? latest.getString("statusDesc") : "已是最新版本");
            reply.put("zuiXinAppDiZhi", latest.getString("zuiXinAppDiZhi"));
            return reply;
        });
        // The package the version record points at.
        gateway.on("xiaZaiAnZhuangBao", request -> {
            JSONObject latest = store.table("versions").get(store.table("versions").size() - 1);
            return ("package " + latest.getString("versionName")).getBytes(StandardCharsets.UTF_8);
        });

        gateway.on("yiJianFanKui", request -> {
            if (!request.has("fanKuiNeiRong")) {
                return Gateway.fail("请输入反馈内容");
            }
            store.insert("feedback", "fanKuiId", new JSONObject(true).fluentPut("yongHuId", request.get("yongHuId"))
                    .fluentPut("fanKuiNeiRong", request.get("fanKuiNeiRong"))
                    .fluentPut("fanKuiLaiYuan", request.get("fanKuiLaiYuan")));
            return Gateway.ok();
        });

        // Notification settings: sheZhiDuiXiang 1 resources (a notice code), 2 bounties, 3 bids (0 off, 1 on).
        gateway.on("huoQuTongZhiSheZhi", request -> {
            JSONObject settings = notifySettings(store, request.get("yongHuId"));
            return settings == null ? Gateway.fail("用户不存在") : Gateway.list(Arrays.asList(settings));
        });
        gateway.on("tongZhiSheZhi", request -> {
            JSONObject settings = notifySettings(store, request.get("yongHuId"));
            String[] fields = {null, "ziYuanTongShiSheZhi", "xuanShangTongZhiSheZhi", "jingBiaoTongZhiSheZhi"};
            int target = request.getInt("sheZhiDuiXiang", 0);
            if (settings == null || target < 1 || target > 3 || !request.has("sheZhiZhi")) {
                return Gateway.fail("设置失败");
            }
            settings.put(fields[target], request.getInt("sheZhiZhi", 0));
            return Gateway.ok();
        });

        // Areas: provinces, their cities, the cities' districts.
        gateway.on("huoQuSheng", request -> Gateway.list(store.table("provinces")));
        gateway.on("tongGuoProviceIDHuoQuShi", request ->
                Gateway.list(store.where("cities", "provinceID", request.get("provinceID"))));
        gateway.on("tongGuoCityIDHuoQuQu", request ->
                Gateway.list(store.where("districts", "cityID", request.get("cityID"))));
    }

    /** The user's settings row, made with every notice on (resources: code 0, all) the first time it is asked for. */
    private static JSONObject notifySettings(Store store, String yongHuId) {
        if (AccountPaths.user(store, yongHuId) == null) {
            return null;
        }
        JSONObject settings = store.find("notifySettings", "yongHuId", yongHuId);
        if (settings == null) {
            settings = store.insert("notifySettings", null, new JSONObject(true).fluentPut("yongHuId", yongHuId)
                    .fluentPut("ziYuanTongShiSheZhi", 0).fluentPut("xuanShangTongZhiSheZhi", 1)
                    .fluentPut("jingBiaoTongZhiSheZhi", 1));
        }
        return settings;
    }
}
