/*
 * Builds a flat JSON object string from a string map, escaping backslashes and quotes in keys and
 * values and turning newlines into \n escapes.
 */
package welrelix.ddzn.com.utils;

import java.util.Map;
import java.util.Set;

public class MapToJson {
    /**
     * 方法的功能是将Map对象传为String对象
     *
     * @param map 要转换的键值对
     * @return JSON字符串，map为空时返回"null"
     */
    public static String simpleMapToJsonStr(Map<String, String> map) {
        if (map == null || map.isEmpty())
            return "null";
        String jsonStr = "{";
        Set<?> keySet = map.keySet();
        // Pairs follow the map's key-set order; a null value becomes the quoted text null.
        // Example: {a=1} gives {"a":"1", before the trim.
        for (Object key : keySet) {
            jsonStr += "\"" + escapeJson(String.valueOf(key)) + "\":\"" + escapeJson(map.get(key)) + "\",";
        }
        // Drops the trailing comma; the map is non-empty here, so there is always one to drop.
        jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
        jsonStr += "}";
        if (jsonStr.contains("\n")) {// 转换换行符
            jsonStr = jsonStr.replace("\n", "\\n");
        }
        return jsonStr;
    }

    // 转义反斜杠和双引号，保证生成的JSON有效
    private static String escapeJson(String value) {
        // Backslashes are doubled first, so the backslash added before each quote is not doubled
        // again.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
