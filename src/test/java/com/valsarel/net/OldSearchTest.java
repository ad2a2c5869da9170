/*
 * Drives the search screens under Robolectric against the server from Harness.server(). Each test
 * starts an activity by an explicit intent and waits for server-fed texts to appear in the view
 * tree. It then clicks, types or sends keys, and checks the intents started, the texts shown and
 * the SQLite tables. setUp resets shared static state before every test, and tearDown puts back
 * the base URL that some tests point at an unreachable address. The helpers find a shown view by
 * its exact text, narrow the shown texts to a set of names while keeping screen order, and tap by
 * id with a short clock advance.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.valsarel.net.activity.main.NewSearchCareDetailActivity;
import com.valsarel.net.activity.main.SearchActivity;
import com.valsarel.net.activity.main.SearchCateDetailActivity;
import com.valsarel.net.activity.main.SearchMoreListActivity;
import com.valsarel.net.activity.main.SearchMoreProductListActivity;
import com.valsarel.net.activity.main.WelcomeActivity;
import com.valsarel.net.article.ArticleMainActivity;
import com.valsarel.net.common.Constants;
import com.valsarel.net.common.GHelper;
import com.valsarel.net.entity.SearchHistory;
import com.valsarel.net.entity.cate.Category;
import com.valsarel.net.entity.cate.Category_Table;
import com.valsarel.net.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The older version's search: SearchActivity (categories, keyword search, history), the sticky
 * category grid, a category's products (SearchCateDetailActivity, NewSearchCareDetailActivity),
 * the "more" lists and the Category table, each screen started by intent as its callers start it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFrameScroller.class)
public class OldSearchTest {

    /**
     * Product names that the category, keyword and more-list tests look for; shownOf narrows the
     * screen's texts to these, so order checks compare only these three.
     */
    private static final String[] EARPHONES = {"听澜运动耳机", "听澜头戴耳机", "听澜入耳式耳机"};

    /**
     * Constants.BASE_URL is static and outlives a test, so it is saved here before each test and
     * restored in tearDown.
     */
    private String oldBase;

    @Before
    public void setUp() {
        // Called first, so the server is reachable before the application is initialised and any
        // screen asks it for data.
        Harness.server();
        oldBase = Constants.BASE_URL;
        // Clears the first-run flag in SPUtils' preferences before ValsaRelApplication.init runs.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        // An empty userId counts as signed out; the draft test relies on this and later sets "1".
        GHelper.getInstance().userId = "";
    }

    @After
    public void tearDown() {
        // Without this, the unreachable URL from the error-view test would reach every later test
        // in the same run.
        Constants.BASE_URL = oldBase;
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static List<String> texts(Activity activity) {
        // Every text Harness collects under the decor view, including those in panes behind the
        // one on top.
        return Harness.texts(activity.getWindow().getDecorView());
    }

    private static SearchActivity startSearch() {
        SearchActivity search = Harness.start(intent(SearchActivity.class));
        // "数码" is the first top category's name, so its presence means the category pane has
        // loaded.
        assertTrue(Harness.waitFor(() -> texts(search).contains("数码")));
        return search;
    }

    /** Types the keyword into the box (tapped first, as a user does) and waits for the results. */
    private static EditText type(SearchActivity search, String keyword) {
        // performClick comes before setText, in the same order as a user's tap and then typing.
        EditText box = (EditText) search.findViewById(R.id.keyword_edit);
        box.performClick();
        box.setText(keyword);
        // Both keywords used with this helper, "听澜" and nothing else here, find this product; a
        // keyword that did not would fail the assertion once the wait ends.
        assertTrue(Harness.waitFor(() -> texts(search).contains("听澜头戴耳机")));
        return box;
    }

    /** The shown view under root whose text is the given one. */
    private static View shown(View root, String text) {
        // isShown makes a view with the same text in a hidden pane, such as the categories behind
        // the results, not count. The search is depth-first and returns the first match in child
        // order.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Callers dereference the result at once, so a text that is not shown fails the test with
        // a NullPointerException.
        return null;
    }

    /** The names among the shown texts, in the order shown. */
    private static List<String> shownOf(Activity activity, String... names) {
        // Copied because retainAll changes the list it is called on; retainAll keeps duplicates
        // and the screen order, e.g. texts [A, x, C, B] with names A, B, C give [A, C, B].
        List<String> out = new ArrayList<>(texts(activity));
        out.retainAll(List.of(names));
        return out;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The advance lets work posted by the click run before the test checks the screen.
        Harness.advance(100);
    }

    @Test
    public void searchShowsTheServersCategoriesOneTopCategoryAtATime() {
        SearchActivity search = startSearch();
        // The first top category's grid: its grandchildren with their product counts, under its
        // children's headers.
        List<String> texts = texts(search);
        // The first top category's second-level names are headers, its third-level names are
        // cells, and "3" is a cell's product count; "扫地机" belongs to another top category.
        assertTrue(texts.toString(), texts.containsAll(List.of("数码", "家居", "耳机", "蓝牙耳机", "3", "音箱")));
        assertFalse(texts.contains("扫地机"));
        StickyGridHeadersGridView grid = (StickyGridHeadersGridView) search.findViewById(R.id.category_sticky);
        // Header 0 is the first second-level group, and it stays pinned at the top of the sticky
        // grid.
        assertEquals("影音", ((TextView) grid.getHeaderAt(0).findViewById(R.id.group_name)).getText().toString());

        ListView top = (ListView) search.findViewById(R.id.one_list);
        // Clicking row 1 of the top-level list swaps the grid to that category, so its leaf "扫地机"
        // appears and the first category's "耳机" leaves.
        top.performItemClick(top.getChildAt(1), 1, 0);
        Harness.advance(100);
        texts = texts(search);
        assertTrue(texts.contains("扫地机"));
        assertFalse(texts.contains("耳机"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneAKeywordTypedRightAfterATouchOnTheBoxSearches() throws Exception {
        SearchActivity search = startSearch();
        EditText box = (EditText) search.findViewById(R.id.keyword_edit);
        // Harness.touch sends a touch to the box, where other tests use performClick, and the
        // keyword is set right after it; the phone-sized qualifier and native graphics also let
        // the screenshot below render.
        Harness.touch(box);
        box.setText("耳机");
        assertTrue(Harness.waitFor(() -> texts(search).contains("听澜头戴耳机")));
        Harness.screenshot(search.getWindow().getDecorView(), new File("target/old-search.png"));
    }

    @Test
    public void aKeywordTypedWithoutATapOnTheBoxSearches() {
        // With no tap or touch on the box first, setText alone must start the search.
        SearchActivity search = startSearch();
        ((EditText) search.findViewById(R.id.keyword_edit)).setText("耳机");
        assertTrue(Harness.waitFor(() -> texts(search).contains("听澜头戴耳机")));
    }

    @Test
    public void aCategoryInTheStickyGridOpensItsProducts() {
        SearchActivity search = startSearch();
        StickyGridHeadersGridView grid = (StickyGridHeadersGridView) search.findViewById(R.id.category_sticky);
        // "咖啡机" sits after a header row and fillers in the grid; the click still finds it.
        View keyboards = (View) shown(grid, "咖啡机").getParent();
        grid.performItemClick(keyboards, grid.getPositionForView(keyboards), 0);
        // Robolectric records started activities instead of launching them; this takes the intent
        // so it can be checked and then started by hand.
        Intent next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(SearchCateDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras are the category id and title that SearchCateDetailActivity is started with,
        // here the server's id for this category.
        assertEquals("1222", next.getStringExtra("type"));
        assertEquals("咖啡机", next.getStringExtra("title"));
        Activity detail = Harness.start(next);
        Harness.advance(200);
        // its shops are its buying links
        assertTrue(Harness.waitFor(() -> texts(detail).containsAll(List.of("便携咖啡机", "1个商家"))));
    }

    @Test
    public void aCategorysProductsShowAsGridOrListAndSortByPrice() {
        // The same two extras that the grid click in the test above puts on the intent.
        SearchCateDetailActivity detail = Harness.start(intent(SearchCateDetailActivity.class)
                .putExtra("type", "1705").putExtra("title", "蓝牙耳机"));
        Harness.advance(200);
        // The three names can arrive after the first layout, so the check waits for all three.
        assertTrue(Harness.waitFor(() -> shownOf(detail, EARPHONES).size() == 3));
        // Newest first; a price of 0 shows "暂无", one shop the price, more shops "起".
        assertEquals(List.of(EARPHONES), shownOf(detail, EARPHONES));
        assertTrue(texts(detail).containsAll(List.of("蓝牙耳机", "暂无", "￥1299起", "￥199", "3个商家", "收藏  20", "评论  5")));
        // The grid layout is the first one shown.
        assertTrue(visibleList(detail).getLayoutManager() instanceof GridLayoutManager);

        // change_type swaps the grid for a linear list, so the wait below checks both that the
        // names are back and that the layout changed.
        tap(detail, R.id.change_type);
        Harness.advance(200);
        assertTrue(Harness.waitFor(() -> shownOf(detail, EARPHONES).size() == 3
                && !(visibleList(detail).getLayoutManager() instanceof GridLayoutManager)));
        // The first sort tap gives one price order and the second gives the reverse, as the two
        // expected lists show.
        tap(detail, R.id.sort_type);
        assertTrue(Harness.waitFor(() -> shownOf(detail, EARPHONES).equals(List.of("听澜运动耳机", "听澜入耳式耳机", "听澜头戴耳机"))));
        tap(detail, R.id.sort_type);
        assertTrue(Harness.waitFor(() -> shownOf(detail, EARPHONES).equals(List.of("听澜头戴耳机", "听澜入耳式耳机", "听澜运动耳机"))));

        // The first child of the visible list is the first item in the current order, "听澜头戴耳机",
        // whose product id is 1711.
        visibleList(detail).getChildAt(0).performClick();
        Intent product = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals("com.valsarel.net.product.ProductMainPagerActivity", product.getComponent().getClassName());
        assertEquals("1711", product.getStringExtra("productId"));
        // Back in the grid, which took the same sort.
        tap(detail, R.id.change_type);
        assertTrue(visibleList(detail).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(List.of("听澜头戴耳机", "听澜入耳式耳机", "听澜运动耳机"), shownOf(detail, EARPHONES));

        // NewSearchCareDetailActivity takes the same type and title extras and loads its products
        // from the category id.
        Activity other = Harness.start(intent(NewSearchCareDetailActivity.class).putExtra("type", "1707").putExtra("title", "键盘"));
        Harness.advance(200);
        assertTrue(Harness.waitFor(() -> texts(other).containsAll(List.of("键盘", "青轴机械键盘"))));
    }

    private static RecyclerView visibleList(Activity activity) {
        // It climbs from the shown product name to its nearest RecyclerView ancestor, which is the
        // list of whichever layout is showing. The walk needs "听澜头戴耳机" to be shown inside a
        // RecyclerView.
        View name = shown(activity.getWindow().getDecorView(), "听澜头戴耳机");
        while (!(name instanceof RecyclerView)) {
            name = (View) name.getParent();
        }
        return (RecyclerView) name;
    }

    @Test
    public void aKeywordSearchesAndIsKeptInTheHistory() {
        SearchActivity search = startSearch();
        EditText box = type(search, "听澜");
        // Two of each kind, newest first, and how many more were found.
        List<String> texts = texts(search);
        // For each section, "(1)" is how many were found beyond the two that are shown.
        assertTrue(texts.toString(), texts.containsAll(List.of("文章", "听澜入耳式耳机半年体验", "听澜头戴耳机直降300",
                "查看更多文章(1)", "产品", "听澜运动耳机", "听澜头戴耳机", "查看更多商品(1)")));
        assertFalse(texts.contains("听澜耳机选购指南"));
        // While results show, the category pane is hidden, and its name no longer counts as shown
        // text.
        assertFalse(texts.contains("数码"));
        // The key-down and key-up pair of Enter saves the keyword. The table then holds exactly
        // one row: this keyword.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, SQLite.select().from(SearchHistory.class).queryList().size());

        // Another visit: tapping the box lists the history; a keyword there searches again.
        search.finish();
        SearchActivity again = startSearch();
        // Tapping the empty box on a new visit brings up the saved history instead of the
        // categories.
        tap(again, R.id.keyword_edit);
        ListView history = (ListView) again.findViewById(R.id.search_history_list);
        assertTrue(texts(again).containsAll(List.of("搜索历史", "听澜", "清除历史")));
        // Position 1 is the saved "听澜" row. Clicking it puts the keyword back in the box and
        // searches again.
        history.performItemClick(history.getChildAt(1), 1, 0);
        assertTrue(Harness.waitFor(() -> texts(again).contains("查看更多文章(1)")));
        assertEquals("听澜", ((EditText) again.findViewById(R.id.keyword_edit)).getText().toString());

        // The first back press leaves the results, so the next tap on the box shows the history
        // again.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(again, R.id.keyword_edit);
        tap(again, R.id.clear_btn);
        // clear_btn hides the history list and deletes every SearchHistory row.
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(0, SQLite.select().from(SearchHistory.class).queryList().size());
    }

    @Test
    @Config(shadows = ShadowFrameScroller.class, qualifiers = "w360dp-h780dp")
    public void anotherUsersDraftIsNeitherFoundNorOpened() {
        Activity welcome = Harness.start(intent(WelcomeActivity.class));
        Harness.advance(1000);
        Activity[] main = new Activity[1];
        // The array lets the lambda hand back the activity that the welcome screen starts once its
        // delay has passed.
        assertTrue(Harness.waitFor(() -> (main[0] = Harness.next(welcome)) != null));
        Harness.touch(main[0].findViewById(R.id.search_btn));
        SearchActivity search = (SearchActivity) Harness.next(main[0]);
        assertTrue(Harness.waitFor(() -> texts(search).contains("数码")));
        EditText box = (EditText) search.findViewById(R.id.keyword_edit);
        // The whole path here uses touches: welcome, main screen, search button, then the box.
        Harness.touch(box);
        box.setText("露营");
        assertTrue(Harness.waitFor(() -> texts(search).contains("露营装备清单")));
        // "露营灯草稿" is a draft; another user's keyword search does not list it.
        assertFalse(texts(search).contains("露营灯草稿"));
        // its page, as a row would open it, shows for its author alone
        Intent draft = intent(ArticleMainActivity.class).putExtra("blogId", "913").putExtra("image", "img/cover1.png");
        Activity other = Harness.start(draft);
        // Signed out (userId ""), the draft's title must not appear within 1500 ms, so waitFor is
        // expected to return false.
        assertFalse(Harness.waitFor(() -> texts(other).contains("露营灯草稿"), 1500));
        GHelper.getInstance().userId = "1";
        Activity author = Harness.start(draft);
        assertTrue(Harness.waitFor(() -> texts(author).contains("露营灯草稿")));
    }

    @Test
    public void theMoreRowsListEverythingTheKeywordFinds() {
        SearchActivity search = startSearch();
        type(search, "听澜");
        ((View) shown(search.getWindow().getDecorView(), "查看更多文章(1)").getParent()).performClick();
        Intent more = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(SearchMoreListActivity.class.getName(), more.getComponent().getClassName());
        // type 2 marks the article list; num 3 is the total found, two shown plus the "(1)" more.
        assertEquals(2, more.getIntExtra("type", 0));
        assertEquals(3, more.getIntExtra("num", 0));
        Activity articles = Harness.start(more);
        assertTrue(Harness.waitFor(() -> texts(articles).containsAll(List.of("听澜", "听澜入耳式耳机半年体验",
                "听澜头戴耳机直降300", "听澜耳机选购指南", "￥1299"))));

        ((View) shown(search.getWindow().getDecorView(), "查看更多商品(1)").getParent()).performClick();
        more = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(SearchMoreProductListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("听澜", more.getStringExtra("keyword"));
        // The product list gets the keyword and type 1 and runs its own search.
        assertEquals(1, more.getIntExtra("type", 0));
        Activity products = Harness.start(more);
        Harness.advance(200);
        assertTrue(Harness.waitFor(() -> shownOf(products, EARPHONES).size() == 3));
    }

    @Test
    public void anEmptyKeywordGoesBackToTheCategoriesAndFindsNothing() {
        SearchActivity search = startSearch();
        type(search, "听澜");
        // close empties the box, hides itself and shows the category pane again.
        tap(search, R.id.close);
        assertEquals("", ((EditText) search.findViewById(R.id.keyword_edit)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.close).getVisibility());
        assertTrue(texts(search).contains("数码"));
        // The hidden results heard the blank keyword too: nothing found, the lists emptied.
        ListView articles = (ListView) search.findViewById(R.id.article_list);
        // Clearing the keyword also searches with an empty keyword, which finds nothing and hides
        // the article list.
        assertTrue(Harness.waitFor(() -> articles.getVisibility() == View.GONE));
        // The adapter count includes two rows that are not results, so an empty result gives 2.
        assertEquals(0, articles.getAdapter().getCount() - 2);

        // Back leaves the history's state, then the screen.
        for (int i = 0; i < 2; i++) {
            search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(search.isFinishing());
    }

    @Test
    public void withoutTheServerTheCategoryPaneShowsTheErrorView() {
        // Nothing listens on port 1 of the loopback address, so every request fails to connect.
        Constants.BASE_URL = "http://127.0.0.1:1/api/";
        SearchActivity search = Harness.start(intent(SearchActivity.class));
        // When the request fails, the error view takes the pane's place, so one_list can no longer
        // be found.
        assertTrue(Harness.waitFor(() -> search.findViewById(R.id.one_list) == null));
    }

    @Test
    public void theCategoryTableKeepsTheTreeThroughItsParentKey() {
        Category top = category(1, "数码");
        Category middle = category(2, "影音");
        Category leaf = category(3, "耳机");
        // associateUser links a child to its parent key, and childList holds the children that
        // save writes with the parent.
        middle.associateUser(top);
        leaf.associateUser(middle);
        top.childList.add(middle);
        middle.childList.add(leaf);
        // Saving only the top row also writes the two rows below it, as the leaf lookup after the
        // delete relies on.
        top.save();

        Category saved = SQLite.select().from(Category.class).where(Category_Table.id.eq(1)).querySingle();
        assertEquals("数码", saved.name);
        // getContacts loads the children back from the table through their parent key.
        List<Category> children = saved.getContacts();
        assertEquals(1, children.size());
        assertEquals("影音", children.get(0).name);
        assertEquals("耳机", children.get(0).getContacts().get(0).name);
        // Deleting a category deletes the ones below it.
        saved.delete();
        // Deleting id 1 also removed id 3, two levels down.
        assertNull(SQLite.select().from(Category.class).where(Category_Table.id.eq(3)).querySingle());
    }

    private static Category category(int id, String name) {
        Category c = new Category();
        c.id = id;
        c.name = name;
        return c;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void anArticleWhoseProductHasNoDiscountShowsItsPriceAlone() {
        SearchActivity search = startSearch();
        EditText box = (EditText) search.findViewById(R.id.keyword_edit);
        box.performClick();
        box.setText("一周体验");
        assertTrue(Harness.waitFor(() -> texts(search).containsAll(List.of("降噪耳机一周体验", "￥199"))));
        // With no discount, the row shows only "￥199", with no discount text such as "折".
        assertFalse(texts(search).contains("折"));
    }
}
