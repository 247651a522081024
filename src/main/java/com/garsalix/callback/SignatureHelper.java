/*
 * Produces request signatures by passing a canonical parameter string and the bytes of
 * EnvConfig.SDK_KEY to HmacSha1.getSignature. For url-based requests, normalizeUrlParams takes the
 * text after '?' and sorts its key=value pieces, ignoring case. For map-based requests,
 * buildQueryString joins entries that sortedParamEntries has ordered by key with case counted.
 * Both public methods sign an empty string when there is nothing to sign, and both log the signed
 * text and the result.
 */
package com.garsalix.callback;

import android.text.TextUtils;

import com.garsalix.common.util.HmacSha1;
import com.garsalix.common.util.MyLogger;
import com.garsalix.constant.ApiUrls;
import com.garsalix.constant.EnvConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SignatureHelper {

    /**
     * 根据url中的参数生成签名
     *
     * @param url 接口的url
     * @return java.lang.String
     */
    public static String getUrlSignature(String url) {
        String signature = "";

        String params = "";
        // A null or empty url skips normalization, so params stays empty.
        if (url != null && !url.equals("")) {
            params = normalizeUrlParams(url);
        }

        // normalizeUrlParams returns an empty string for a url with no '?', for example, and the
        // signature is then computed over a zero-length byte array.
        if (params == null || params.equals("")) {
            params = "";
        }
        // getBytes() with no argument uses the platform default charset, for both the parameter
        // text and the key.
        signature = HmacSha1.getSignature(params.getBytes(), EnvConfig.SDK_KEY.getBytes());
        // A null result is turned into an empty string, so callers always receive a non-null
        // signature.
        if (signature == null || signature.equals("")) {
            signature = "";
        }

        MyLogger.e("sig", "sig getSignatureHeaderForGet param=" + params + " url=" + url + " signature=" + signature);
        return signature;
    }


    /**
     * 根据参数列表生成签名
     *
     * @param map 参数列表
     * @return java.lang.String
     */
    public static String getPostSignature(Map<String, String> map) {
        String signature = "";
        String params = "";
        // A null or empty map leaves params empty. This is the path taken when SignedPostRequest.a
        // passes null.
        if (map != null && !map.equals("") && !map.isEmpty() && map.size() > 0) {
            params = buildQueryString(map);
        }

        if (params == null || params.equals("")) {
            params = "";
        }
        signature = HmacSha1.getSignature(params.getBytes(), EnvConfig.SDK_KEY.getBytes());
        if (signature == null || signature.equals("")) {
            signature = "";
        }

        MyLogger.e("sig", "sig getSignatureHeaderForPost param= [" + params + "] signature=" + signature);
        return signature;
    }


    /**
     * 对参数列表进行排序
     *
     * @param params 参数列表
     * @return java.util.List<java.util.Map.Entry<java.lang.String,java.lang.String>>
     */
    public static List<Entry<String, String>> sortedParamEntries(Map<String, String> params) {
        // The entries are copied into a new list, so sorting does not reorder the caller's map.
        List<Entry<String, String>> paramList = new ArrayList(params.entrySet());
        // 将参数按key从小到大排序（区分大小写）
        Collections.sort(paramList, new Comparator<Entry<String, String>>() {
            @Override
            public int compare(Entry<String, String> o1, Entry<String, String> o2) {
                // String.compareTo orders by UTF-16 code unit, so uppercase keys sort first. For
                // example, "Zip" comes before "age".
                return o1.getKey().toString().compareTo(o2.getKey());
            }
        });
        return paramList;
    }


    private static String buildQueryString(Map<String, String> params) {
        // Entries with a null value are logged but left out. For example, {b=2, a=1, c=null} gives
        // "a=1&b=2". isFirst only flips on an entry that is written, so no leading '&' appears.
        StringBuffer queryString = new StringBuffer();
        boolean isFirst = true;
        // 获取参数列表
        List<Entry<String, String>> paramList = sortedParamEntries(params);
        Iterator iterator = paramList.iterator();

        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String name = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (value != null) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    queryString.append("&");
                }

                queryString.append(name + "=" + value);
            }
            MyLogger.e("sig", "sig getUrlParam key=" + name + "  value=" + value);
        }

        return queryString.toString();
    }


    private static String normalizeUrlParams(String url) {
        MyLogger.e("sig", "sig getUrlParam url=" + url);

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // 提取URL的参数，即?后内容
        url = url.trim();
        String parameterString = "";
        // A url of one character, or one without '?', yields empty. Otherwise everything after the
        // first '?' is kept.
        if (url.length() > 1) {
            int strIndexOf = url.indexOf("?");
            if (strIndexOf >= 0) {
                parameterString = url.substring(strIndexOf + 1);
            } else {
                return "";
            }
        } else {
            return "";
        }

        // 用&分隔
        String[] paramsArray = parameterString.split("[&]");

        if (paramsArray.length > 1)// 多个参数
        {
            // Whole key=value pieces are sorted without regard to case. For example, "b=2&A=1"
            // becomes "A=1&b=2".
            Arrays.sort(paramsArray, String.CASE_INSENSITIVE_ORDER);
            // 重新组装
            StringBuffer tmpString = new StringBuffer();
            int i = 0;
            for (String s : paramsArray) {
                if (i != 0) {
                    tmpString.append("&");
                }
                tmpString.append(s);
                i++;
            }
            MyLogger.e("sig", "sig getUrlParam param=" + parameterString + " sortparam= " + tmpString.toString());
            return tmpString.toString();
        } else {
            MyLogger.e("sig", "sig getUrlParam param=" + parameterString);
            try {
                // Only a single-parameter url that contains ApiUrls.SCAN_QR_CODE_URL is
                // URL-decoded before signing. Multi-parameter urls are never decoded.
                if (url.contains(ApiUrls.SCAN_QR_CODE_URL)) {
                    return URLDecoder.decode(parameterString, "utf-8");
                } else {
                    return parameterString;
                }
            } catch (UnsupportedEncodingException e) {
                // If this exception is thrown, control falls through to the final return and an
                // empty string is signed.
                e.printStackTrace();
            }
        }
        return "";
    }
}
