package com.example.bjeverboxtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.example.baselibrary.util.PreferUtils;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.junit.Test;

/** The main screen's tabs, reached from the launcher through login. */
public class MainScreenTest extends AppTest {

    private MainActivity openMain() {
        return start(MainActivity.class, nextStarted(login("100001", "police01")));
    }

    @Test
    public void schoolTabPagesTheNewsAndKeepsAnOfflineCopy() {
        MainActivity main = openMain();
        click(main, R.id.tab_school);
        PullToRefreshRecyclerView pull = main.findViewById(R.id.school_fragment_recycler_view);
        RecyclerView list = pull.getRefreshableView();
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(PreferUtils.getString("activepolice", "").contains("交警提示：雨天行车注意安全"));

        pull.pullUpToRefresh();
        waitForToast("加载更多成功");
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
