package com.talretix.preparationtools.market;

import static com.talretix.preparationtools.TestSupport.ask;

/** What the market tests share beside TestSupport: a user's balance. */
final class MarketTestSupport {
    private MarketTestSupport() {
    }

    static String balance(String userId) {
        return ask("woDeYuE", "yongHuId=" + userId).getString("keYongJinE");
    }
}
