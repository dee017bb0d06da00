package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The BaseQuickAdapter stand-in's behaviours the app relies on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseQuickAdapterTest {

    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ((TextView) helper.getView(android.R.id.text1)).setText(item);
            helper.addOnClickListener(android.R.id.text2);
        }
    }

    private RecyclerView laidOut(Activity activity, BaseQuickAdapter<?, ?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    @Test
    public void clickPositionsLeaveOutTheHeader_listenersSetAfterSetAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextAdapter adapter = new TextAdapter(null);
        adapter.addHeaderView(new TextView(activity));
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        RecyclerView rv = laidOut(activity, adapter);
        final List<String> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((a, v, position) -> clicked.add("item " + position + " " + a.getItem(position)));
        adapter.setOnItemChildClickListener((a, v, position) -> clicked.add("child " + position));

        assertEquals(4, rv.getChildCount());
        rv.getChildAt(2).performClick();
        rv.getChildAt(3).findViewById(android.R.id.text2).performClick();
        rv.getChildAt(0).performClick(); // the header is no item
        assertEquals(Arrays.asList("item 1 b", "child 2"), clicked);
        assertEquals("a", ((TextView) rv.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void setNewDataNullGivesAnEmptyList_emptyViewShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextAdapter adapter = new TextAdapter(Arrays.asList("a"));
        adapter.setNewData(null);
        assertTrue(adapter.getData().isEmpty());
        TextView empty = new TextView(activity);
        adapter.setEmptyView(empty);
        RecyclerView rv = laidOut(activity, adapter);
        assertEquals(1, rv.getChildCount());
        assertSame(empty, ((android.view.ViewGroup) rv.getChildAt(0)).getChildAt(0));
    }

    @Test
    public void keepsTheCallersListObject() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> mine = new ArrayList<>(Arrays.asList("a"));
        TextAdapter adapter = new TextAdapter(mine);
        assertSame(mine, adapter.getData());
        RecyclerView rv = laidOut(activity, adapter);
        mine.add("b");
        adapter.notifyDataSetChanged();
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        assertEquals(2, rv.getChildCount());
        List<String> other = new ArrayList<>();
        adapter.setNewData(other);
        assertSame(other, adapter.getData());
    }
}
