/*
 * Checks the legal home under a located province, and the province picker. The two home tests
 * enable the network provider on Robolectric's LocationManager shadow and put the province and
 * city into system properties, which the home then shows as the located place; clearLocation
 * removes them after every test. The home fragment's view is reached through item 0 of the
 * ViewPager's HomeTabAdapter, and its category grid and lawyer list are read once the lawyers have
 * arrived. The picker test reads the result code and intent that CitySelectActivity sets.
 */
package com.pelterix.nbe.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelterix.nbe.R;
import com.pelterix.nbe.testutil.TestServer;
import com.pelterix.nbe.ui.home.widget.CitySelectActivity;
import com.pelterix.nbe.ui.home.widget.LawyerSearchResultActivity;
import com.pelterix.nbe.ui.home.widget.LegalMainActivity;
import com.pelterix.nbe.ui.main.adapter.HomeTabAdapter;
import com.pelterix.nbe.widget.LegalAdviceCategoryDialog;
import com.pelterix.nbe.widget.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The legal home locates the province, shows its categories and lawyers; the province picker. */
@RunWith(RobolectricTestRunner.class)
public class LegalHomeTest extends LegalTestBase {

    @After
    public void clearLocation() {
        // System properties live for the whole JVM, so a province left here would be seen by later
        // tests.
        System.clearProperty("nbe.location.province");
        System.clearProperty("nbe.location.city");
    }

    @Test
    public void locatedProvinceShowsItsCategoriesAndLawyers() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow LocationManager's network provider is switched on before the home starts, so
        // a location can be reported.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        System.setProperty("nbe.location.province", "广东省");
        System.setProperty("nbe.location.city", "广州市");
        LegalMainActivity a = start(LegalMainActivity.class, null);
        // The adapter's item 0 is the home fragment; its view holds the grid, the lawyer list and
        // the location label.
        View home = ((HomeTabAdapter) ((ViewPager) a.findViewById(R.id.mViewPager)).getAdapter()).getItem(0).getView();
        View grid = home.findViewById(R.id.mRecyclerView);
        View lawyers = home.findViewById(R.id.bottom_recyclerView);
        // The label and grid are asserted only after this wait, so they are read once the lawyers
        // have loaded.
        TestServer.waitUntil(() -> count(lawyers) > 0);
        assertEquals("广东省", ((TextView) home.findViewById(R.id.tv_location_city)).getText().toString());
        assertEquals(8, count(grid)); // 7 categories + 全部分类
        assertEquals(3, count(lawyers)); // the three lawyers of 广东省
        assertTrue(texts(lawyers).contains("王明远律师"));

        // Position 7 is the eighth and last grid cell, the one that opens the full category dialog
        // instead of a category.
        click(grid, 7);
        TestServer.waitUntil(() -> dialog() instanceof LegalAdviceCategoryDialog);
        View all = dialog().findViewById(R.id.rv_all_category);
        idle(10);
        // The dialog lists twelve categories, against seven on the home grid.
        assertEquals(12, count(all));
        click(all, 6);
        // Choosing position 6 in the dialog goes straight to the result screen with both the
        // category's id and its name.
        Intent search = next(a);
        assertEquals(LawyerSearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("7", search.getStringExtra("categoryId"));
        assertEquals("刑事辩护", search.getStringExtra("keyword"));
    }

    /** A located province the server does not know: the spinner closes and the home loads (every lawyer). */
    @Test
    public void unknownProvinceStillLoadsTheHome() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // A province name the backend does not recognise, so no province id is resolved.
        System.setProperty("nbe.location.province", "Guangdong"); // an English-language fix
        System.setProperty("nbe.location.city", "Guangzhou");
        LegalMainActivity a = start(LegalMainActivity.class, null);
        View home = ((HomeTabAdapter) ((ViewPager) a.findViewById(R.id.mViewPager)).getAdapter()).getItem(0).getView();
        View lawyers = home.findViewById(R.id.bottom_recyclerView);
        TestServer.waitUntil(() -> count(lawyers) > 0);
        assertEquals("Guangdong", ((TextView) home.findViewById(R.id.tv_location_city)).getText().toString());
        assertEquals(8, count(home.findViewById(R.id.mRecyclerView)));
        // With no province id the list holds all eight lawyers, against three for the recognised
        // province in the test above.
        assertEquals(8, count(lawyers)); // no province id: all lawyers
        // The latest dialog is the province lookup's spinner; it must be dismissed even though the
        // lookup found nothing.
        assertTrue(dialog() instanceof LoadingDialog);
        assertFalse(dialog().isShowing()); // the province lookup's spinner is closed
    }

    @Test
    public void provincePickerIndexesByPinyinAndSearches() {
        CitySelectActivity a = start(CitySelectActivity.class, null);
        // The pinned-header view wraps a ListView as its first child; the rows are read from that.
        ListView list = (ListView) ((android.view.ViewGroup) a.findViewById(R.id.mPinnedHeaderListView)).getChildAt(0);
        // 35 items: the located row plus one row per province; letter headers are not adapter
        // items, which is why 北京市 sits at item 3.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 35);
        // row 0 is the located province, then A: 安徽省, 澳门…, B: 北京市
        assertEquals("安徽省", list.getAdapter().getItem(1));
        assertEquals("北京市", list.getAdapter().getItem(3));
        // Clicking item 3 (北京市) finishes the picker with result code 20 and that province's id.
        list.performItemClick(null, 3, 3);
        assertEquals(20, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("provinceId")); // from province.json

        CitySelectActivity b = start(CitySelectActivity.class, null);
        ((EditText) b.findViewById(R.id.et_input_city)).setText("江");
        // Typing into et_input_city fills this filtered RecyclerView instead of the indexed list.
        View found = b.findViewById(R.id.mRecyclerView);
        TestServer.waitUntil(() -> count(found) == 4); // 江苏, 江西 first, then 黑龙江, 浙江
        idle(10);
        // Position 0 is the first prefix match.
        click(found, 0);
        assertEquals("江苏省", shadowOf(b).getResultIntent().getStringExtra("provinceName"));
        assertEquals("10", shadowOf(b).getResultIntent().getStringExtra("provinceId"));
    }
}
