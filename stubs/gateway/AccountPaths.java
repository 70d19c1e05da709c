/*
 * Part of the gateway stand-in (see Gateway): the paths of log-in, registration, verification codes, passwords, profile.
 * Verification codes stand in for the text message or mail a real gateway sends: each is kept in the
 * "verifyCodes" table and, since no message can be sent from here, also given back in the reply
 * under "yanZhengMa".
 */
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

final class AccountPaths {
    private AccountPaths() {
    }

    /** Fields of a user row that the app may see (everything but the password). */
    private static final List<String> HIDDEN = Arrays.asList("miMa");

    private static final Random RANDOM = new Random();

    static void register(Gateway gateway) {
        Store store = gateway.store;

        // Log in with the account name, phone number or e-mail and the password.
        gateway.on("dengLu", request -> {
            JSONObject user = findByLogin(store, request.get("yongHuMing", ""));
            if (user == null || !user.getString("miMa").equals(request.get("miMa"))) {
                return Gateway.fail("用户名或密码错误");
            }
            return Gateway.list(Arrays.asList(profile(store, user)));
        });
        gateway.on("tuiChuDengLu", request -> user(store, request.get("yongHuId")) == null
                ? Gateway.fail("用户不存在") : Gateway.ok());

        // Registration by phone or e-mail: a code first, then the account.
        gateway.on("shouJiZhuCeHuoQuYanZhengMa", request -> issueCode(store, "zhuCe", request.get("shouJiHaoMa"),
                findByLogin(store, request.get("shouJiHaoMa", "")) != null ? "该手机号已注册" : null));
        gateway.on("youXiangZhuCeHuoQuYanZhengMa", request -> issueCode(store, "zhuCe", request.get("youXiang"),
                findByLogin(store, request.get("youXiang", "")) != null ? "该邮箱已注册" : null));
        gateway.on("shouJiZhuCe", request -> registerUser(store, request, "shouJiHaoMa"));
        gateway.on("youXiangZhuCe", request -> registerUser(store, request, "youXiang"));

        // Forgotten password: a code to the bound phone or e-mail, its check, then the new password.
        gateway.on("zhaoHuiMiMaHuoQuShouJiYanZhengMa", request -> issueCode(store, "zhaoHui",
                request.get("shouJiHaoMa"), store.find("users", "shouJiHaoMa", request.get("shouJiHaoMa")) == null
                        ? "该手机号未注册" : null));
        gateway.on("zhaoHuiMiMaHuoQuYouXiangYanZhengMa", request -> issueCode(store, "zhaoHui",
                request.get("youXiang"), store.find("users", "youXiang", request.get("youXiang")) == null
                        ? "该邮箱未注册" : null));
        gateway.on("wangJiMiMaShouJiYanZhengYanZhengMa", request ->
                checkCode(store, "zhaoHui", request.get("shouJiHaoMa"), request.get("yanZhengMa"), false));
        gateway.on("wangJiMiMaYouXiangYanZhengYanZhengMa", request ->
                checkCode(store, "zhaoHui", request.get("youXiang"), request.get("yanZhengMa"), false));
        gateway.on("shouJiZhaoHuiMiMaChongZhiMiMa", request -> resetPassword(store, request, "shouJiHaoMa"));
        gateway.on("youXiangZhaoHuiMiMaChongZhiMiMa", request -> resetPassword(store, request, "youXiang"));

        gateway.on("yongHuXiuGaiMiMa", request -> {
            JSONObject user = user(store, request.get("yongHuId"));
            if (user == null) {
                return Gateway.fail("用户不存在");
            }
            if (!user.getString("miMa").equals(request.get("jiuMiMa"))) {
                JSONObject reply = Gateway.fail("原密码错误");
                reply.put("code", "-3");
                return reply;
            }
            user.put("miMa", request.get("xinMiMa"));
            return Gateway.ok();
        });

        // Binding a new e-mail or phone: a code to the new address, then the change.
        gateway.on("chongXinBangDingYouXiangHuoQuYanZhengMa", request -> issueCode(store, "bangDing",
                request.get("xinYouXiang"), store.find("users", "youXiang", request.get("xinYouXiang")) != null
                        ? "该邮箱已被绑定" : null));
        gateway.on("chongXinBangDingShouJiHuoQuYanZhengMa", request -> issueCode(store, "bangDing",
                request.get("xinShouJiHaoMa"), store.find("users", "shouJiHaoMa", request.get("xinShouJiHaoMa")) != null
                        ? "该手机号已被绑定" : null));
        gateway.on("chongXinBangDingYouXiang", request -> bind(store, request, "xinYouXiang", "youXiang"));
        gateway.on("chongXinBangDingShouJi", request -> bind(store, request, "xinShouJiHaoMa", "shouJiHaoMa"));

        // The "me" tab's summary and the profile.
        gateway.on("jiaZhangWo", request -> profileReply(store, request.get("jiaZhangId")));
        gateway.on("jiaZhangZiLiao", request -> profileReply(store, request.get("jiaZhangId")));
        gateway.on("getMyData", request -> profileReply(store, request.get("userid")));
        gateway.on("baoCunJiaZhangZiLiao", request -> {
            JSONObject user = user(store, request.get("jiaZhangId"));
            if (user == null) {
                return Gateway.fail("用户不存在");
            }
            for (String field : new String[] {"xingMing", "niCheng", "dianHua", "chuShengRiQi", "xianJuZhuDi"}) {
                if (request.get(field) != null) {
                    user.put(field, request.get(field));
                }
            }
            for (String field : new String[] {"xingBie", "xueKe", "xueDuan", "nianJi"}) {
                if (request.has(field)) {
                    user.put(field, request.getInt(field, 0));
                }
            }
            if (request.has("dianZiYouXiang")) {
                user.put("youXiang", request.get("dianZiYouXiang"));
            }
            return Gateway.ok();
        });
        gateway.on("shangChuanYongHuTouXiang", request -> {
            JSONObject user = user(store, request.get("yongHuId"));
            byte[] image = request.files.get("touXiang");
            if (user == null || image == null) {
                return Gateway.fail("上传失败");
            }
            String name = "touXiang" + user.getString("yongHuId") + "_" + store.newId() + ".png";
            store.insert("images", null, new JSONObject().fluentPut("name", name)
                    .fluentPut("bytes", java.util.Base64.getEncoder().encodeToString(image)));
            // The app asks for the avatar by its name, as a path of its own.
            gateway.on(name, fetch -> {
                JSONObject row = store.find("images", "name", name);
                return row == null ? Gateway.fail("图片不存在") : java.util.Base64.getDecoder().decode(row.getString("bytes"));
            });
            user.put("touXiang", name);
            return Gateway.ok().fluentPut("touXiang", name);
        });
    }

    static JSONObject user(Store store, String yongHuId) {
        return yongHuId == null ? null : store.find("users", "yongHuId", yongHuId);
    }

    private static JSONObject findByLogin(Store store, String name) {
        if (name.isEmpty()) {
            return null;
        }
        for (String field : new String[] {"yongHuMing", "shouJiHaoMa", "youXiang"}) {
            JSONObject user = store.find("users", field, name);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app's JiaZhangInfo reads it, with the counts taken from the other parts' tables. */
    static JSONObject profile(Store store, JSONObject user) {
        JSONObject info = new JSONObject(true);
        for (String key : user.keySet()) {
            if (!HIDDEN.contains(key)) {
                info.put(key, user.get(key));
            }
        }
        String id = user.getString("yongHuId");
        info.put("ni_cheng", user.get("niCheng"));
        info.put("dianZiYouXiang", user.get("youXiang"));
        info.put("touXiangUrl", user.get("touXiang"));
        info.put("woDeZiYuanShu", store.where("myResources", "yongHuId", id).size());
        info.put("woDeXuanShangShu", store.where("bounties", "yongHuId", id).size());
        return info;
    }

    private static JSONObject profileReply(Store store, String yongHuId) {
        JSONObject user = user(store, yongHuId);
        return user == null ? Gateway.fail("用户不存在") : Gateway.list(Arrays.asList(profile(store, user)));
    }

    /** Issues a new code for the purpose and address, unless refusal names why not. */
    private static JSONObject issueCode(Store store, String purpose, String target, String refusal) {
        if (target == null || target.trim().isEmpty()) {
            return Gateway.fail("请输入手机号或邮箱");
        }
        if (refusal != null) {
            JSONObject reply = Gateway.fail(refusal);
            reply.put("code", "-2");
            return reply;
        }
        store.table("verifyCodes").removeIf(row -> purpose.equals(row.getString("purpose"))
                && target.trim().equals(row.getString("target")));
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.insert("verifyCodes", null, new JSONObject().fluentPut("purpose", purpose)
                .fluentPut("target", target.trim()).fluentPut("code", code));
        JSONObject reply = Gateway.ok();
        reply.put("message", "验证码已发送，请注意查收");
        reply.put("yanZhengMa", code);
        return reply;
    }

    /** Checks the code; a used code is dropped when consume is set. */
    private static JSONObject checkCode(Store store, String purpose, String target, String code, boolean consume) {
        for (JSONObject row : store.where("verifyCodes", "target", target == null ? "" : target.trim())) {
            if (purpose.equals(row.getString("purpose")) && row.getString("code").equals(code)) {
                if (consume) {
                    store.table("verifyCodes").remove(row);
                }
                return Gateway.ok();
            }
        }
        return Gateway.fail("验证码错误");
    }

    private static JSONObject registerUser(Store store, Gateway.Request request, String addressField) {
        String address = request.get(addressField, "").trim();
        if (findByLogin(store, address) != null) {
            return Gateway.fail("该账号已注册");
        }
        if (!request.has("miMa")) {
            return Gateway.fail("请输入密码");
        }
        JSONObject check = checkCode(store, "zhuCe", address, request.get("yanZhengMa"), true);
        if (!"1".equals(check.getString("code"))) {
            return check;
        }
        JSONObject user = new JSONObject(true);
        user.put("yongHuId", String.valueOf(store.newId()));
        user.put("yongHuMing", address);
        user.put("miMa", request.get("miMa"));
        user.put("shouJiHaoMa", "shouJiHaoMa".equals(addressField) ? address : "");
        user.put("youXiang", "youXiang".equals(addressField) ? address : "");
        user.put("xingMing", "");
        user.put("niCheng", address);
        user.put("xingBie", 1);
        user.put("zongYuE", "0.00");
        user.put("keYongYuE", "0.00");
        user.put("touXiang", "");
        store.insert("users", null, user);
        return Gateway.ok();
    }

    private static JSONObject resetPassword(Store store, Gateway.Request request, String addressField) {
        String address = request.get(addressField, "").trim();
        JSONObject user = store.find("users", addressField, address);
        if (user == null) {
            return Gateway.fail("账号不存在");
        }
        JSONObject check = checkCode(store, "zhaoHui", address, request.get("yanZhengMa"), true);
        if (!"1".equals(check.getString("code"))) {
            return check;
        }
        user.put("miMa", request.get("xinMiMa"));
        return Gateway.ok();
    }

    private static JSONObject bind(Store store, Gateway.Request request, String param, String field) {
        JSONObject user = user(store, request.get("yongHuId"));
        if (user == null) {
            return Gateway.fail("用户不存在");
        }
        String address = request.get(param, "").trim();
        JSONObject check = checkCode(store, "bangDing", address, request.get("yanZhengMa"), true);
        if (!"1".equals(check.getString("code"))) {
            return check;
        }
        user.put(field, address);
        return Gateway.ok().fluentPut("message", "绑定成功");
    }
}
