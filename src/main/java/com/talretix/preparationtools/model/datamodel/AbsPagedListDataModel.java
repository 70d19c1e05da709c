package com.talretix.preparationtools.model.datamodel;

import in.srain.cube.request.RequestData;
import in.srain.cube.views.list.PagedListDataModel;

import java.util.Map;

public abstract class AbsPagedListDataModel<T> extends PagedListDataModel<T> {

    /**
     * The models send each request through their own methods, with the page the caller asks for;
     * none is paged through queryFirstPage/queryNextPage.
     */
    @Override
    protected void doQueryData() {
        throw new UnsupportedOperationException(getClass().getSimpleName()
                + " sends its requests through its own methods");
    }


    /**
     * 将 map 中的参数逐个加入请求
     * @param requestData
     * @param map
     * @return
     */
    protected RequestData addParams(RequestData requestData, Map<String, ?> map) {
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            requestData.addPostData(entry.getKey(), entry.getValue());
        }
        return requestData;
    }

}
