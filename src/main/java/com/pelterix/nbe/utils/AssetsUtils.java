/*
 * Loads a province list bundled in the app's assets and looks up a province id by its name.
 * readString reads an asset file into one string, getProvinceData parses the "province.json" asset
 * with the project's Gson setup, and getProvinceId walks the parsed items for an exact name match.
 * Nothing is cached, so the asset is read and parsed again on every call.
 */
package com.pelterix.nbe.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelterix.nbe.bean.ProvinceLocalBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class AssetsUtils {

    private AssetsUtils() {

    }

    private static String readString(Context context, String fileName) {
        final StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped as lines are joined, so a file holding "{" and "}" on
                // two lines becomes "{}"; JSON parses the same either way.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error the text gathered so far is returned, which may be empty.
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    public static ProvinceLocalBean getProvinceData(Context context) {
        Type listType = new TypeToken<ProvinceLocalBean>() {

        }.getType();
        return MyGsonUtils.buildGson().fromJson(readString(context, "province.json"), listType);
    }

    public static String getProvinceId(Context context, String cusName) {
        try {
            ProvinceLocalBean provinceLocalBean = getProvinceData(context);
            if (provinceLocalBean != null) {
                ProvinceLocalBean.DataBean dataBean = provinceLocalBean.getData();
                if (dataBean != null) {
                    List<ProvinceLocalBean.DataBean.ItemsBean> itemsBeans = dataBean.getItems();
                    if (itemsBeans != null && itemsBeans.size() > 0) {
                        for (int i = 0; i < itemsBeans.size(); i++) {
                            ProvinceLocalBean.DataBean.ItemsBean itemsBean = itemsBeans.get(i);
                            // TextUtils.equals treats two nulls as equal, so a null cusName
                            // matches an item whose name is null.
                            if (!TextUtils.equals(cusName, itemsBean.getName())) {
                                continue;
                            }
                            return "" + itemsBean.getId();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the data, the item list or a match is missing, or when any exception was
        // thrown above.
        return "";
    }
}
