/*
 * Part of the gateway stand-in (see Gateway): the paths of my folder: my resources, tags, sends, browse records.
 * Tables of seed/folder.json: myResources (a user's own resources, with the content of each type:
 * ziYuanLeiXing 1 document, 2 video, 3 test question, 4 exam paper, 5 study sheet), tags, sends
 * (one row a resource sent to one receiver, with its token and read mark) and tokens.
 */
package gateway;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class FolderPaths {
    private FolderPaths() {
    }

    private static final String[] CONTENT = {"shiTiNeiRong", "shiJuanList", "muLu", "videoUrl", "biaoQianIds", "laiYuan", "url"};

    /** A row of myResources as the lists read it (MyResc). */
    static JSONObject summary(JSONObject resource) {
        JSONObject row = new JSONObject(true);
        row.putAll(resource);
        for (String field : CONTENT) {
            row.remove(field);
        }
        row.put("size", resource.get("daXiao"));
        row.put("ziYuanLaiYuan", source(resource));
        return row;
    }

    static String source(JSONObject resource) {
        return resource.getIntValue("laiYuan") == 1 ? "获取" : "创建";
    }

    private static List<String> split(String text) {
        List<String> values = new ArrayList<>();
        if (text != null) {
            for (String value : text.split(",")) {
                if (!value.trim().isEmpty()) {
                    values.add(value.trim());
                }
            }
        }
        return values;
    }

    private static List<String> tagIds(JSONObject resource) {
        List<String> ids = new ArrayList<>();
        JSONArray array = resource.getJSONArray("biaoQianIds");
        if (array != null) {
            for (Object id : array) {
                ids.add(String.valueOf(id));
            }
        }
        return ids;
    }

    private static boolean matches(Gateway.Request request, JSONObject resource, String field, String param) {
        return !request.has(param) || request.get(param).equals(String.valueOf(resource.get(field)));
    }

    /** The reader records of a resource: a row a receiver, read or not. */
    private static List<JSONObject> readers(Store store, String resourceId, boolean read) {
        List<JSONObject> rows = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject send : store.where("sends", "woDeZiYuanId", resourceId)) {
            if (send.getBooleanValue("yiDu") != read || !seen.add(send.getString("jieShouZheId"))) {
                continue;
            }
            JSONObject user = store.find("users", "yongHuId", send.get("jieShouZheId"));
            JSONObject row = new JSONObject(true);
            row.put("yongHuId", send.get("jieShouZheId"));
            row.put("niCheng", user == null ? "" : user.get("niCheng"));
            // No avatar is no url at all, as the image loaders take it.
            String avatar = user == null ? null : user.getString("touXiang");
            row.put("touXiangUrl", avatar == null || avatar.isEmpty() ? null : avatar);
            row.put("yueDuShiJian", read ? send.get("yueDuShiJian") : send.get("faSongShiJian"));
            rows.add(row);
        }
        return rows;
    }

    /**
     * The resource a user may open: their own, or one sent to them. Null when neither, and the
     * detail paths then answer -2 (read only).
     */
    private static JSONObject readable(Store store, Gateway.Request request) {
        JSONObject resource = store.find("myResources", "woDeZiYuanId", request.get("woDeZiYuanId"));
        if (resource == null) {
            return null;
        }
        String userId = request.get("yongHuId");
        if (userId == null || userId.equals(resource.getString("yongHuId"))) {
            return resource;
        }
        for (JSONObject send : store.where("sends", "woDeZiYuanId", resource.get("woDeZiYuanId"))) {
            if (userId.equals(send.getString("jieShouZheId"))) {
                return resource;
            }
        }
        return null;
    }

    private static JSONObject detail(Store store, JSONObject resource) {
        JSONObject info = new JSONObject(true);
        info.put("woDeZiYuanId", resource.get("woDeZiYuanId"));
        info.put("biaoTi", resource.get("ziYuanBiaoTi"));
        info.put("daXiao", resource.get("daXiao"));
        info.put("ziYuanLaiYuan", source(resource));
        info.put("tuoZhanMing", resource.get("tuoZhanMing"));
        info.put("url", resource.get("url"));
        JSONArray tags = new JSONArray();
        for (String id : tagIds(resource)) {
            JSONObject tag = store.find("tags", "biaoQianId", id);
            if (tag != null) {
                JSONObject item = new JSONObject(true);
                item.put("biaoQianId", id);
                item.put("biaoQianMingCheng", tag.get("biaoQianMing"));
                item.put("mingCheng", tag.get("biaoQianMing"));
                tags.add(item);
            }
        }
        info.put("suoShuBiaoQianList", tags);
        info.put("nianJi", resource.get("nianJi"));
        info.put("xueDuan", resource.get("xueDuan"));
        info.put("xueKe", resource.get("xueKe"));
        info.put("zhuangTai", resource.get("zhuangTai"));
        info.put("jiaGe", resource.get("jiaGe"));
        info.put("faSongRenShu", readers(store, resource.getString("woDeZiYuanId"), true).size()
                + readers(store, resource.getString("woDeZiYuanId"), false).size());
        info.put("liuLanRenShu", readers(store, resource.getString("woDeZiYuanId"), true).size());
        info.put("leiXing", resource.get("ziYuanLeiXing"));
        info.put("ziYuanTuPian", resource.get("ziYuanTuPianUrl"));
        info.put("chuangJianShiJian", resource.get("chuangJianShiJian"));
        info.put("miaoShu", resource.get("miaoShu"));
        info.put("shiTiNeiRong", resource.get("shiTiNeiRong"));
        info.put("shiFouXiaJia", resource.getIntValue("shiFouXiaJia"));
        info.put("shiJuanDaSanZhuangTai", resource.getIntValue("shiJuanDaSanZhuangTai"));
        return info;
    }

    /** The reply of a detail path: the resource's detail with its readers, or -2 when it can't be opened. */
    private static JSONObject detailReply(Store store, Gateway.Request request, JSONObject info) {
        JSONObject resource = readable(store, request);
        if (resource == null) {
            JSONObject reply = Gateway.fail("资源已失效或已被删除");
            reply.put("code", "-2");
            return reply;
        }
        List<JSONObject> list = new ArrayList<>();
        list.add(info == null ? detail(store, resource) : info);
        JSONObject reply = Gateway.list(list);
        reply.put("haoYouYiDuJiLuList", readers(store, resource.getString("woDeZiYuanId"), true));
        reply.put("shiChangZiYuanId", resource.get("shiChangZiYuanId"));
        return reply;
    }

    /** The web form of a resource's content, with the #readRecord link and images the pages bind. */
    private static byte[] html(Store store, Gateway.Request request) {
        JSONObject resource = readable(store, request);
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        if (resource == null) {
            page.append("<p>资源已失效或已被删除</p>");
        } else {
            page.append("<h3>").append(resource.getString("ziYuanBiaoTi")).append("</h3>");
            page.append("<p>").append(resource.getString("miaoShu")).append("</p>");
            if (resource.containsKey("shiTiNeiRong")) {
                page.append("<div>").append(resource.getString("shiTiNeiRong")).append("</div>");
            }
            JSONArray blocks = resource.getJSONArray("shiJuanList");
            for (int i = 0; blocks != null && i < blocks.size(); i++) {
                page.append("<h4>").append(blocks.getJSONObject(i).getString("paperBlocksName")).append("</h4>");
                JSONArray questions = blocks.getJSONObject(i).getJSONArray("xuanXiang");
                for (int j = 0; questions != null && j < questions.size(); j++) {
                    page.append("<div>").append(questions.getJSONObject(j).getString("content")).append("</div>");
                }
            }
            JSONArray chapters = resource.getJSONArray("muLu");
            for (int i = 0; chapters != null && i < chapters.size(); i++) {
                page.append("<h4>").append(chapters.getJSONObject(i).getString("mingCheng")).append("</h4>");
                page.append("<div>").append(chapters.getJSONObject(i).getString("beiZhu")).append("</div>");
            }
            page.append("<a id=\"readRecord\">阅读 ")
                    .append(readers(store, resource.getString("woDeZiYuanId"), true).size()).append("</a>");
        }
        return page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The user ids of a group's members. */
    static List<String> members(Store store, String groupId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject member : store.where("groupMembers", "qunId", groupId)) {
            ids.add(member.getString("yongHuId"));
        }
        return ids;
    }

    static void register(Gateway gateway) {
        Store store = gateway.store;

        gateway.on("huoQuWoDeZiYuan", request -> {
            List<JSONObject> rows = new ArrayList<>();
            String key = request.get("guanJianZi", "");
            for (JSONObject resource : store.where("myResources", "yongHuId", request.get("yongHuId"))) {
                double price = resource.getDoubleValue("jiaGe");
                if (request.has("jiaGeQi") && price < Double.parseDouble(request.get("jiaGeQi"))
                        || request.has("jiaGeZhi") && price > Double.parseDouble(request.get("jiaGeZhi"))
                        || !matches(request, resource, "xueKe", "xueKe")
                        || !matches(request, resource, "xueDuan", "xueDuan")
                        || !matches(request, resource, "nianJi", "nianJi")
                        || !matches(request, resource, "ziYuanLeiXing", "leiXing")
                        || !matches(request, resource, "laiYuan", "ziYuanLaiYuan")
                        || request.has("biaoQianId") && !tagIds(resource).contains(request.get("biaoQianId"))
                        || !resource.getString("ziYuanBiaoTi").contains(key)) {
                    continue;
                }
                rows.add(summary(resource));
            }
            rows.sort((a, b) -> String.valueOf(b.get("chuangJianShiJian")).compareTo(String.valueOf(a.get("chuangJianShiJian"))));
            return Gateway.list(Store.page(rows, request.getInt("dangQianYeMa", 1), request.getInt("meiYeShuLiang", 10)));
        });

        gateway.on("shanChuZiYuan", request -> {
            List<String> pairs = split(request.get("woDeZiYuanIdHeLeiXings"));
            if (pairs.isEmpty()) {
                return Gateway.fail("请选择要删除的资源");
            }
            for (String pair : pairs) {
                JSONObject resource = store.find("myResources", "woDeZiYuanId", pair.split("/")[0]);
                if (resource == null || !resource.getString("yongHuId").equals(request.get("yongHuId"))) {
                    return Gateway.fail("资源不存在");
                }
            }
            for (String pair : pairs) {
                store.table("myResources").remove(store.find("myResources", "woDeZiYuanId", pair.split("/")[0]));
            }
            return Gateway.ok();
        });

        gateway.on("huoQuQoDeBiaoQian", request -> Gateway.list(store.where("tags", "yongHuId", request.get("yongHuId"))));

        gateway.on("tianJiaBiaoQian", request -> {
            String name = request.get("biaoQianMing", "").trim();
            if (name.isEmpty()) {
                return Gateway.fail("标签名不能为空");
            }
            for (JSONObject tag : store.where("tags", "yongHuId", request.get("yongHuId"))) {
                if (name.equals(tag.getString("biaoQianMing"))) {
                    return Gateway.fail("标签已存在");
                }
            }
            JSONObject tag = new JSONObject(true);
            tag.put("biaoQianId", String.valueOf(store.newId()));
            tag.put("yongHuId", request.get("yongHuId"));
            tag.put("biaoQianMing", name);
            store.insert("tags", "biaoQianId", tag);
            return Gateway.ok();
        });

        gateway.on("shanChuWoDeBiaoQian", request -> {
            JSONObject tag = store.find("tags", "biaoQianId", request.get("biaoQianId"));
            if (tag == null) {
                return Gateway.fail("标签不存在");
            }
            store.table("tags").remove(tag);
            for (JSONObject resource : store.table("myResources")) {
                JSONArray ids = resource.getJSONArray("biaoQianIds");
                if (ids != null) {
                    ids.removeIf(id -> String.valueOf(id).equals(request.get("biaoQianId")));
                }
            }
            return Gateway.ok();
        });

        gateway.on("ziYuanFangRuBiaoQian", request -> {
            List<String> resources = split(request.get("woDeZiYuanIds"));
            if (resources.isEmpty()) {
                return Gateway.fail("请选择资源");
            }
            for (String id : resources) {
                JSONObject resource = store.find("myResources", "woDeZiYuanId", id);
                if (resource == null) {
                    return Gateway.fail("资源不存在");
                }
                JSONArray tags = new JSONArray();
                for (String tagId : split(request.get("biaoQianIds"))) {
                    if (store.find("tags", "biaoQianId", tagId) != null) {
                        tags.add(tagId);
                    }
                }
                resource.put("biaoQianIds", tags);
            }
            return Gateway.ok();
        });

        gateway.on("huoQuWoFaBuDeZiYuan", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject published : store.where("marketResources", "yongHuId", request.get("yongHuId"))) {
                JSONObject row = published.clone();
                row.put("pingLunShu", store.where("marketComments", "shiChangZiYuanId", published.get("shiChangZiYuanId")).size());
                row.put("zanShu", store.where("marketLikes", "shiChangZiYuanId", published.get("shiChangZiYuanId")).size());
                rows.add(row);
            }
            rows.sort((a, b) -> String.valueOf(b.get("chuangJianShiJian")).compareTo(String.valueOf(a.get("chuangJianShiJian"))));
            return Gateway.list(Store.page(rows, request.getInt("dangQianYeMa", 1), request.getInt("meiYeShuLiang", 10)));
        });

        gateway.on("huoQuToken", request -> {
            JSONObject token = new JSONObject(true);
            token.put("token", UUID.randomUUID().toString().replace("-", ""));
            store.insert("tokens", null, token);
            List<JSONObject> list = new ArrayList<>();
            list.add(token);
            return Gateway.list(list);
        });

        gateway.on("huoQuYongHuIdJiHe", request -> {
            Set<String> ids = new LinkedHashSet<>(request.getAll("haoYouYongHuIds"));
            for (String group : request.getAll("qunIds")) {
                ids.addAll(members(store, group));
            }
            return Gateway.list(new ArrayList<>(ids));
        });

        gateway.on("faSongWoDeZiYuan", request -> {
            String token = request.get("token");
            if (token == null || store.find("tokens", "token", token) == null) {
                return Gateway.fail("发送凭证无效");
            }
            List<String> receivers = request.getAll("jieShouZheIds");
            if (receivers.isEmpty() && request.has("jieShouZheIds")) {
                receivers = split(request.get("jieShouZheIds"));
            }
            if (receivers.isEmpty()) {
                return Gateway.fail("请选择接收人");
            }
            List<String> resources = split(request.get("woDeZiYuanIds"));
            for (String id : resources) {
                JSONObject resource = store.find("myResources", "woDeZiYuanId", id);
                if (resource == null || !resource.getString("yongHuId").equals(request.get("faSongZheId"))) {
                    return Gateway.fail("资源不存在");
                }
            }
            for (String id : resources) {
                for (String receiver : receivers) {
                    if (receiver.equals(request.get("faSongZheId"))) {
                        continue;
                    }
                    JSONObject send = new JSONObject(true);
                    send.put("woDeZiYuanId", id);
                    send.put("faSongZheId", request.get("faSongZheId"));
                    send.put("jieShouZheId", receiver);
                    send.put("token", token);
                    send.put("yiDu", false);
                    send.put("faSongShiJian", Store.now());
                    store.insert("sends", "faSongId", send);
                }
            }
            return Gateway.ok();
        });

        gateway.on("yanZhengToken", request -> {
            for (JSONObject send : store.where("sends", "woDeZiYuanId", request.get("woDeZiYuanId"))) {
                if (String.valueOf(send.get("token")).equals(request.get("token"))
                        && (send.getString("jieShouZheId").equals(request.get("yongHuId"))
                        || send.getString("faSongZheId").equals(request.get("yongHuId")))
                        && store.find("myResources", "woDeZiYuanId", request.get("woDeZiYuanId")) != null) {
                    return Gateway.ok();
                }
            }
            return Gateway.fail("资源已过期");
        });

        gateway.on("yiYueDuFaSongDeZiYuan", request -> {
            boolean found = false;
            for (JSONObject send : store.where("sends", "woDeZiYuanId", request.get("woDeZiYuanId"))) {
                if (send.getString("jieShouZheId").equals(request.get("yongHuId"))) {
                    if (!send.getBooleanValue("yiDu")) {
                        send.put("yiDu", true);
                        send.put("yueDuShiJian", Store.now());
                    }
                    found = true;
                }
            }
            return found ? Gateway.ok() : Gateway.fail("没有发送给你的该资源");
        });

        gateway.on("huoQuFaSongDeZiYuan", request -> {
            JSONObject resource = readable(store, request);
            if (resource == null) {
                return Gateway.fail("资源已过期");
            }
            if (resource.getString("yongHuId").equals(request.get("yongHuId"))) {
                return Gateway.fail("资源已在我的资源中");
            }
            for (JSONObject mine : store.where("myResources", "yongHuId", request.get("yongHuId"))) {
                if (String.valueOf(resource.get("woDeZiYuanId")).equals(mine.getString("laiZiZiYuanId"))) {
                    return Gateway.fail("资源已在我的资源中");
                }
            }
            JSONObject copy = resource.clone();
            copy.remove("woDeZiYuanId");
            copy.put("yongHuId", request.get("yongHuId"));
            copy.put("laiYuan", 1);
            copy.put("laiZiZiYuanId", resource.get("woDeZiYuanId"));
            copy.put("biaoQianIds", new JSONArray());
            copy.put("chuangJianShiJian", Store.now());
            store.insert("myResources", "woDeZiYuanId", copy).put("woDeZiYuanId", String.valueOf(copy.get("woDeZiYuanId")));
            return Gateway.ok();
        });

        gateway.on("woDeZiYuanYiDuJiLu", request -> Gateway.list(Store.page(readers(store, request.get("woDeZiYuanId"), true),
                request.getInt("dangQianYeMa", 1), request.getInt("meiYeShuLiang", 0))));
        gateway.on("woDeZiYuanWeiDuJiLu", request -> Gateway.list(Store.page(readers(store, request.get("woDeZiYuanId"), false),
                request.getInt("dangQianYeMa", 1), request.getInt("meiYeShuLiang", 0))));

        gateway.on("huoQuWoDeJiaoAnZiYuanXiangQing", request -> detailReply(store, request, null));
        gateway.on("huoQuWoDeShiTiZiYuanXiangQing", request -> detailReply(store, request, null));
        gateway.on("huoQuWoDeShiPingZiYuanXiangQing", request -> {
            JSONObject resource = readable(store, request);
            if (resource == null) {
                return detailReply(store, request, null);
            }
            JSONObject info = detail(store, resource);
            // The player reads list[0].url as [{segment: [{url}]}].
            JSONObject segment = new JSONObject(true);
            segment.put("url", resource.get("videoUrl"));
            JSONObject video = new JSONObject(true);
            video.put("segment", new JSONArray(java.util.Collections.singletonList(segment)));
            info.put("url", new JSONArray(java.util.Collections.singletonList(video)));
            return detailReply(store, request, info);
        });
        gateway.on("huoQuWoDeShiJuanZiYuanXiangQing", request -> {
            JSONObject reply = detailReply(store, request, null);
            JSONObject resource = readable(store, request);
            if (resource != null) {
                JSONObject paper = new JSONObject(true);
                paper.put("result", "1");
                paper.put("name", resource.get("ziYuanBiaoTi"));
                // Each block carries its questions under its 1-based position, as the app reads them.
                JSONArray blocks = new JSONArray();
                JSONArray stored = resource.getJSONArray("shiJuanList");
                for (int i = 0; stored != null && i < stored.size(); i++) {
                    JSONObject block = new JSONObject(true);
                    block.put("paperBlocksName", stored.getJSONObject(i).get("paperBlocksName"));
                    block.put(String.valueOf(i + 1), stored.getJSONObject(i).get("xuanXiang"));
                    blocks.add(block);
                }
                paper.put("list", blocks);
                reply.put("shiJuanList", paper);
            }
            return reply;
        });
        gateway.on("huoQuXueXiDanXiangQing", request -> {
            JSONObject resource = readable(store, request);
            if (resource == null) {
                return detailReply(store, request, null);
            }
            JSONObject sheet = new JSONObject(true);
            sheet.put("muLu", resource.getJSONArray("muLu") == null ? new JSONArray() : resource.getJSONArray("muLu"));
            sheet.put("fengMian", resource.get("ziYuanTuPianUrl"));
            sheet.put("biaoTi", resource.get("ziYuanBiaoTi"));
            sheet.put("chuangJianShiJian", resource.get("chuangJianShiJian"));
            sheet.put("xueDuan", resource.get("xueDuan"));
            sheet.put("nianJi", resource.get("nianJi"));
            sheet.put("xueKe", resource.get("xueKe"));
            sheet.put("laiYuan", source(resource));
            sheet.put("shiFouXiaJia", resource.getIntValue("shiFouXiaJia"));
            sheet.put("shiChangZiYuanId", resource.get("shiChangZiYuanId"));
            JSONObject info = detail(store, resource);
            sheet.put("yueDuRenShu", info.get("liuLanRenShu"));
            sheet.put("faSongRenShu", info.get("faSongRenShu"));
            sheet.put("miaoShu", resource.get("miaoShu"));
            sheet.put("biaoQian", info.get("suoShuBiaoQianList"));
            sheet.put("haoYouYiDuJiLuList", readers(store, resource.getString("woDeZiYuanId"), true));
            return detailReply(store, request, sheet);
        });
        gateway.on("huoQuXueXiDanMuLuFuJian", request -> {
            for (JSONObject resource : store.table("myResources")) {
                JSONArray chapters = resource.getJSONArray("muLu");
                for (int i = 0; chapters != null && i < chapters.size(); i++) {
                    JSONArray files = chapters.getJSONObject(i).getJSONArray("fuJian");
                    for (int j = 0; files != null && j < files.size(); j++) {
                        if (files.getJSONObject(j).getString("fuJianId").equals(request.get("xueXiDanMuLuFuJianId"))) {
                            return Gateway.list(java.util.Collections.singletonList(files.getJSONObject(j)));
                        }
                    }
                }
            }
            return Gateway.fail("附件不存在");
        });

        // The files the seeded resources point at (documents, videos, attachments), served by name.
        for (JSONObject resource : store.table("myResources")) {
            List<String> files = new ArrayList<>();
            files.add(resource.getString("url"));
            files.add(resource.getString("videoUrl"));
            JSONArray chapters = resource.getJSONArray("muLu");
            for (int i = 0; chapters != null && i < chapters.size(); i++) {
                JSONArray attachments = chapters.getJSONObject(i).getJSONArray("fuJian");
                for (int j = 0; attachments != null && j < attachments.size(); j++) {
                    files.add(attachments.getJSONObject(j).getString("ziYuanLuJing"));
                }
            }
            String text = resource.getString("ziYuanBiaoTi") + "\n" + resource.getString("miaoShu") + "\n";
            for (String file : files) {
                if (file != null && !file.isEmpty()) {
                    gateway.on(file.substring(file.lastIndexOf('/') + 1), request -> text.getBytes(StandardCharsets.UTF_8));
                }
            }
        }

        gateway.on("huoQuWoDeShiTiZiYuanXiangQingHTML", request -> html(store, request));
        gateway.on("huoQuWoDeZiYuanShiJuanHtmlXiangQing", request -> html(store, request));
        gateway.on("huoQuWoDeZiYuanXueXiDanHtmlXiangQing", request -> html(store, request));
    }
}
