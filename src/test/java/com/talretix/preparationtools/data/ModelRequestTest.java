/*
 * Asks PreparationModel2 for page 1 of market resources, two per page, and checks that the reply
 * arrives as entities through MCacheRequest's callbacks. processOriginDataFromServer turns the raw
 * JsonData into a MarketResourceResult with fastjson. onRequestSuccess hands the result to the
 * test through a one-slot array, which the test polls with waitFor.
 */
package com.talretix.preparationtools.data;

import static com.talretix.preparationtools.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.AppTestRunner;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MarketResourceResult;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;

import in.srain.cube.request.JsonData;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Gateway replies reach the app's entities through its models and MCacheRequest's callbacks. */
@RunWith(AppTestRunner.class)
public class ModelRequestTest {

    @Test
    public void aPageOfMarketResourcesParsesIntoItsEntities() {
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("dangQianYeMa", 1);
        query.put("meiYeShuLiang", 2);
        @SuppressWarnings("unchecked")
        BaseEntity<MarketResours>[] page = new BaseEntity[1];
        new PreparationModel2(10).getMarketResourceList(query, new MCacheRequest<BaseEntity<MarketResours>>() {
            @Override
            public BaseEntity<MarketResours> processOriginDataFromServer(JsonData data) {
                return JSON.parseObject(data.toString(), MarketResourceResult.class);
            }

            @Override
            public void onRequestSuccess(BaseEntity<MarketResours> data) {
                page[0] = data;
            }
        });

        waitFor(() -> page[0] != null);
        // The code must be "1", and the page must hold exactly the two rows asked for by
        // meiYeShuLiang. Each row needs a non-null getShiChangZiYuanId and a getJiaGe of zero or
        // more.
        assertEquals("1", page[0].getCode());
        assertEquals(2, page[0].getList().size());
        for (MarketResours resource : page[0].getList()) {
            assertNotNull(resource.getShiChangZiYuanId());
            assertTrue(resource.getJiaGe().floatValue() >= 0);
        }
    }
}
