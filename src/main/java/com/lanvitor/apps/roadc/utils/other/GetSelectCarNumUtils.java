/*
 * Groups a list of LBean entries by getT() and joins the getV() values that share a key with '|'
 * in list order. For example, [(a,1),(b,2),(a,3)] gives {a=1|3, b=2}. A null or empty list gives
 * an empty map.
 */
package com.lanvitor.apps.roadc.utils.other;

import com.lanvitor.apps.roadc.bean.select.LBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetSelectCarNumUtils {

    public static Map<String,String> getParametersData(List<LBean> parameters){

        Map<String,String> map = new HashMap<>();
        if (null != parameters && parameters.size() >0){
            for (int i = 0; i < parameters.size(); i++) {
                if (map.containsKey(parameters.get(i).getT())){

                    String s = map.get(parameters.get(i).getT())+"|"+parameters.get(i).getV();
                    map.put(parameters.get(i).getT(),s);
                } else {
                    map.put(parameters.get(i).getT(),parameters.get(i).getV());
                }
            }
        }
        return map;
    }
}
