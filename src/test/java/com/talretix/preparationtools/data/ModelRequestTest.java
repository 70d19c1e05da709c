package com.talretix.preparationtools.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MarketResourceResult;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Gateway replies reach the app's entities through its models and MCacheRequest's callbacks. */
@RunWith(AppTestRunner.class)
public class ModelRequestTest {

    /** Parses like the app's requests do, and keeps what the library hands back. */
    static class Request<T> extends MCacheRequest<T> {
        final Class<? extends T> type;
        T result;
        FailData failure;

        Request(Class<? extends T> type) {
            this.type = type;
        }

        @Override
        public T processOriginDataFromServer(JsonData data) {
            return JSON.parseObject(data.toString(), type);
        }

        @Override
        public void onRequestSuccess(T data) {
            super.onRequestSuccess(data);
            result = data;
        }

        @Override
        public void onRequestFail(FailData failData) {
            super.onRequestFail(failData);
            failure = failData;
        }

        Request<T> await() throws InterruptedException {
            for (int i = 0; i < 3000 && result == null && failure == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Test
    public void aPageOfMarketResourcesParsesIntoItsEntities() throws InterruptedException {
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("dangQianYeMa", 1);
        query.put("meiYeShuLiang", 2);
        query.put("xueKe", 2);
        Request<BaseEntity<MarketResours>> request =
                new Request<BaseEntity<MarketResours>>(MarketResourceResult.class);
        new PreparationModel2(10).getMarketResourceList(query, request);

        BaseEntity<MarketResours> page = request.await().result;
        assertNull(request.failure);
        assertEquals("1", page.getCode());
        assertEquals(2, page.getList().size());
        for (MarketResours resource : page.getList()) {
            assertNotNull(resource.getShiChangZiYuanId());
            assertEquals(Integer.valueOf(2), resource.getXueKe());
            assertTrue(resource.getJiaGe().floatValue() >= 0);
        }
    }

    @Test
    public void aFailedRequestReachesOnRequestFail() throws InterruptedException {
        Request<YuEResult> request = new Request<YuEResult>(YuEResult.class);
        request.setCacheKey("api/test").setDisableCache(true);
        request.getRequestData().setRequestUrl("http://203.0.113.1:8080/marketGateway/noSuchPath");
        request.send();

        assertNotNull(request.await().failure);
        assertNull(request.result);
    }
}
