/*
 * Part of the gateway stand-in (see Gateway): the paths of the wallet: balance, records, bank cards, top-up, withdrawal.
 * The balance lives in the users row (keYongYuE available, zongYuE total); the income and expense
 * records, bank cards and withdrawals live in the tables of seed/wallet.json.
 */
package gateway;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers wallet handlers on the Gateway that read and change the Store tables users,
 * walletRecords, withdrawals and bankCards. Amounts are parsed as BigDecimal from their text, and
 * a null or blank value counts as zero. zhangHuXingxi sums the user's income records
 * (operationType 1 or 3) in total, since the first of this month and since this Monday at
 * midnight. jiaoYiJiLu filters records by caoZuoLeiXing, sorts them newest first by their date
 * text and pages them. tiXian lowers keYongYuE but not zongYuE, then adds a withdrawal row with
 * zhuangTai 0 and an operationType 4 record. tianJiaYingHangKa strips spaces, needs 12 to 19
 * digits and refuses a card number the user already has.
 */
final class WalletPaths {
    private WalletPaths() {
    }

    /** operationType of a record: 1 income, 2 expense, 3 income (refund), 4 expense (withdrawal). */
    static boolean isIncome(JSONObject record) {
        int type = record.getIntValue("operationType");
        return type == 1 || type == 3;
    }

    static BigDecimal money(Object value) {
        if (value == null || String.valueOf(value).trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(String.valueOf(value).trim());
    }

    /** Adds an income or expense record of the user; other parts (purchases, bounties) call it too. */
    static JSONObject record(Store store, String userId, int operationType, String comments, BigDecimal money) {
        JSONObject row = new JSONObject(true);
        row.put("yongHuId", userId);
        row.put("operationType", operationType);
        row.put("comments", comments);
        row.put("money", money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        row.put("date", Store.now());
        return store.insert("walletRecords", "jiLuId", row);
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static Date start(int field) {
        Calendar calendar = Calendar.getInstance();
        if (field == Calendar.WEEK_OF_YEAR) {
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    static void register(Gateway gateway) {
        Store store = gateway.store;

        gateway.on("zhangHuXingxi", request -> {
            JSONObject user = store.find("users", "yongHuId", request.get("yongHuId"));
            if (user == null) {
                return Gateway.fail("用户不存在");
            }
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal month = BigDecimal.ZERO;
            BigDecimal week = BigDecimal.ZERO;
            Date monthStart = start(Calendar.MONTH);
            Date weekStart = start(Calendar.WEEK_OF_YEAR);
            for (JSONObject record : store.where("walletRecords", "yongHuId", request.get("yongHuId"))) {
                if (!isIncome(record)) {
                    continue;
                }
                BigDecimal money = money(record.get("money"));
                total = total.add(money);
                Date date = parse(record.getString("date"));
                if (date != null && !date.before(monthStart)) {
                    month = month.add(money);
                }
                if (date != null && !date.before(weekStart)) {
                    week = week.add(money);
                }
            }
            JSONObject info = new JSONObject(true);
            info.put("zongShouRu", total.doubleValue());
            info.put("benYueShouRu", month.doubleValue());
            info.put("benZhouShouRu", week.doubleValue());
            info.put("zongYuE", money(user.get("zongYuE")).toPlainString());
            info.put("keYongYuE", money(user.get("keYongYuE")).toPlainString());
            List<JSONObject> list = new ArrayList<>();
            list.add(info);
            return Gateway.list(list);
        });

        gateway.on("jiaoYiJiLu", request -> {
            int type = request.getInt("caoZuoLeiXing", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject record : store.where("walletRecords", "yongHuId", request.get("yongHuId"))) {
                if (type == 0 || (type == 1) == isIncome(record)) {
                    rows.add(record);
                }
            }
            rows.sort((a, b) -> String.valueOf(b.get("date")).compareTo(String.valueOf(a.get("date"))));
            return Gateway.list(Store.page(rows, request.getInt("dangQianYeMa", 1), request.getInt("meiYeShuLiang", 10)));
        });

        gateway.on("woDeYuE", request -> {
            JSONObject user = store.find("users", "yongHuId", request.get("yongHuId"));
            if (user == null) {
                return Gateway.fail("用户不存在");
            }
            JSONObject reply = Gateway.ok();
            reply.put("keYongJinE", money(user.get("keYongYuE")).toPlainString());
            return reply;
        });

        gateway.on("tiXian", request -> {
            JSONObject user = store.find("users", "yongHuId", request.get("yongHuId"));
            if (user == null) {
                return Gateway.fail("用户不存在");
            }
            BigDecimal amount;
            try {
                amount = money(request.get("jinQian"));
            } catch (NumberFormatException e) {
                return Gateway.fail("提现金额有误");
            }
            if (amount.signum() <= 0) {
                return Gateway.fail("请输入提现金额");
            }
            if (!request.has("yinHangKaHao")) {
                return Gateway.fail("请选择银行卡");
            }
            BigDecimal available = money(user.get("keYongYuE"));
            if (amount.compareTo(available) > 0) {
                return Gateway.fail("您的账户余额不足");
            }
            // The money leaves the available balance at once; the total keeps it until the bank pays.
            user.put("keYongYuE", available.subtract(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            JSONObject withdrawal = new JSONObject(true);
            withdrawal.put("yongHuId", request.get("yongHuId"));
            withdrawal.put("yinHangMingCheng", request.get("yinHangMingCheng"));
            withdrawal.put("yinHangHuMing", request.get("yinHangHuMing"));
            withdrawal.put("yinHangKaHao", request.get("yinHangKaHao"));
            withdrawal.put("jinQian", amount.toPlainString());
            withdrawal.put("zhuangTai", 0);
            withdrawal.put("shenQingShiJian", Store.now());
            store.insert("withdrawals", "tiXianId", withdrawal);
            record(store, request.get("yongHuId"), 4, "提现到" + request.get("yinHangMingCheng", "银行卡"), amount);
            JSONObject reply = Gateway.ok();
            reply.put("message", "提现申请已提交");
            return reply;
        });

        gateway.on("huoQuYongHuYingHangKa", request ->
                Gateway.list(store.where("bankCards", "yongHuId", request.get("yongHuId"))));

        gateway.on("tianJiaYingHangKa", request -> {
            if (store.find("users", "yongHuId", request.get("yongHuId")) == null) {
                return Gateway.fail("用户不存在");
            }
            String number = request.get("yingHangKaHao", "").replace(" ", "");
            if (!number.matches("\\d{12,19}")) {
                return Gateway.fail("银行卡号有误");
            }
            if (!request.has("huMing") || !request.has("yingHangKaLeiXing")) {
                return Gateway.fail("请填写完整的银行卡信息");
            }
            for (JSONObject card : store.where("bankCards", "yongHuId", request.get("yongHuId"))) {
                if (number.equals(card.getString("yingHangKaHao"))) {
                    return Gateway.fail("该银行卡已添加");
                }
            }
            JSONObject card = new JSONObject(true);
            card.put("id", String.valueOf(store.newId()));
            card.put("yongHuId", request.get("yongHuId"));
            card.put("yingHangKaHao", number);
            card.put("huMing", request.get("huMing"));
            card.put("yingHangKaLeiXing", request.get("yingHangKaLeiXing"));
            store.insert("bankCards", "id", card);
            return Gateway.ok();
        });

        gateway.on("shanChuYingHangKa", request -> {
            JSONObject card = store.find("bankCards", "id", request.get("yinHangKaId"));
            if (card == null) {
                return Gateway.fail("银行卡不存在");
            }
            store.table("bankCards").remove(card);
            return Gateway.ok();
        });
    }
}
