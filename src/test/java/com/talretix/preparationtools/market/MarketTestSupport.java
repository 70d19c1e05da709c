package com.talretix.preparationtools.market;

import static com.talretix.preparationtools.TestSupport.ask;

/** What the market tests share beside TestSupport: a screen's own fields, a user's balance. */
final class MarketTestSupport {
    private MarketTestSupport() {
    }

    /** A field of the app's object that the screen keeps to itself. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String balance(String userId) {
        return ask("woDeYuE", "yongHuId=" + userId).getString("keYongJinE");
    }
}
