/*
 * Robolectric tests that drive the app's search pages through Harness and compare what the screens
 * show with rows read from the test server's Store. setUp prepares the server, the preferences and
 * the app, then launches the activity kept in main. Each test opens UISearch from the home tab's
 * header, types or taps, then polls the top page of NavHelper's stack. Row helpers scroll each
 * position into view before reading it, because the RecyclerViews only hold views for laid-out
 * positions. Expected names and counts come from store() after any rows a test inserts, so those
 * rows count too.
 */
package com.valsarel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.base.oneactivity.component.ViewData;
import com.base.oneactivity.util.NavHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsarel.net.ui.UIBlogDetail;
import com.valsarel.net.ui.UILightExperienceDetail;
import com.valsarel.net.ui.UIProduct;
import com.valsarel.net.ui.UISearch;
import com.valsarel.net.ui.UISearchDetail;
import com.valsarel.net.ui.UISearchList;
import com.valsarel.net.ui.UISelectClass;
import com.valsarel.net.ui.UITryDetail;
import com.valsarel.net.utils.DataHelper;
import com.valsarel.net.utils.JsonHelper;
import com.valsarel.net.utils.SPUtils;
import com.valsarel.net.utils.UIHelper;

import org.json.JSONArray;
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
import java.util.stream.Collectors;

import backend.Store;

/**
 * Search from the home tab's header against the backend stand-in: the category tree and a
 * category's products, the search history, a keyword's trials, articles and products, each kind's
 * full list (paged) and the pages their rows open. Expectations are computed from the stand-in's
 * store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SearchTest {

    /**
     * The launched activity. Tests reach the home tab's header as the first child of R.id.fl and
     * the bottom tabs as the children of R.id.ll.
     */
    private Activity main;

    @Before
    public void setUp() {
        // The server is fetched before init and launch, so it already exists when the app starts.
        Harness.server();
        // Stored before init and the launch, so both already see isFirst as false.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        ValsaRelApplication.init();
        main = Harness.launch();
    }

    // ---- helpers

    private static Store store() {
        // Each call goes back through Harness.server(), so rows a test inserts show up in every
        // later expectation.
        return Harness.server().store;
    }

    private static ViewData top() {
        // The page on top of NavHelper's host stack, which is the page shown. Clicks change it
        // asynchronously, so callers poll it with waitFor.
        return NavHelper.getHost().top();
    }

    /** UISearch, opened with the search button of the home tab's header. */
    private ViewData openSearch() {
        ((ViewGroup) main.findViewById(R.id.fl)).getChildAt(0).findViewById(R.id.iv_left).performClick();
        // waitFor's result is asserted, so a page that never opens fails here rather than later.
        assertTrue(Harness.waitFor(() -> top() instanceof UISearch));
        return top();
    }

    /** Taps the search field and types the text. */
    private static EditText type(ViewData page, String text) {
        // Focus comes first, as a tap would give it, and then setText, which fires the field's
        // text watchers.
        EditText et = page.find(R.id.keyword_edit);
        et.requestFocus();
        et.setText(text);
        return et;
    }

    /** Row i of the list, scrolled into view. */
    private static View row(RecyclerView rv, int i) {
        // After scrolling, 50 ms must pass so that layout runs. Otherwise
        // findViewHolderForAdapterPosition returns null for an unlaid position and the next line
        // throws.
        rv.scrollToPosition(i);
        Harness.advance(50);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The first row showing the text. */
    private static View row(RecyclerView rv, String text) {
        // Scans every adapter position in order and scrolls each one into view. The first row
        // whose texts contain the text is returned.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (Harness.texts(row).contains(text)) {
                return row;
            }
        }
        // fail throws, so the null return below is never reached and exists only for the compiler.
        fail("no row shows " + text);
        return null;
    }

    /** The texts of every row (first text: a result's name). */
    private static List<List<String>> rows(RecyclerView rv) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(Harness.texts(row(rv, i)));
        }
        return out;
    }

    /**
     * An empty row maps to "" rather than being dropped, so list indexes stay equal to adapter
     * positions.
     */
    private static List<String> firsts(RecyclerView rv) {
        return rows(rv).stream().map(r -> r.isEmpty() ? "" : r.get(0)).collect(Collectors.toList());
    }

    /** The stored rows whose field holds the keyword (articles: the published ones). */
    private static List<JsonObject> matching(String table, String field, String key) {
        // A row matches when its field contains the key. A row without displayorder always passes,
        // but one that has it needs a value above 0: an article with displayorder 0 is left out.
        return store().rows(table).stream().filter(r -> Store.str(r, field).contains(key)
                && (!r.has("displayorder") || r.get("displayorder").getAsInt() > 0)).collect(Collectors.toList());
    }

    private static List<String> names(List<JsonObject> rows, String field) {
        return rows.stream().map(r -> Store.str(r, field)).collect(Collectors.toList());
    }

    private static List<JsonObject> categoriesUnder(String id) {
        // Children are the rows whose index equals the parent id; "0" yields the top level.
        return store().where("categories", "index", id);
    }

    private static void addTrial(String title) {
        // Inserts an events row with the given title and fixed cover, status and bottom-right
        // label.
        store().insert("events", JsonParser.parseString("{\"title\":\"" + title
                + "\",\"cover\":\"img/cover1.png\",\"status\":\"1\",\"event_list_bottom_right\":\"5份\"}").getAsJsonObject());
    }

    /** Searches the keyword on the page and waits for its results. */
    private static RecyclerView results(ViewData page, String key) {
        // The list is looked up before typing, and the wait needs both a non-empty adapter and a
        // visible list.
        RecyclerView rv = page.find(R.id.rv_search);
        type(page, key);
        assertTrue(Harness.waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.isShown()));
        return rv;
    }

    /** Taps the "more" row of a kind in UISearch's results and waits for UISearchList's first page. */
    private static RecyclerView more(RecyclerView results, String title) {
        // The "more" row's title carries the match count, so the wait also checks that count.
        assertTrue(Harness.waitFor(() -> firsts(results).contains(title)));
        row(results, title).performClick();
        assertTrue(Harness.waitFor(() -> top() instanceof UISearchList));
        // rv_list is looked up on the new top page, not on UISearch.
        RecyclerView rv = top().find(R.id.rv_list);
        assertTrue(Harness.waitFor(() -> rv.getAdapter().getItemCount() > 0));
        return rv;
    }

    // ---- jobs

    @Test
    public void theSearchPageShowsTheCategoryTree() {
        ViewData page = openSearch();
        RecyclerView classify = page.find(R.id.rv_classify);
        RecyclerView content = page.find(R.id.rv_content);
        // One row in rv_classify per top-level category, in store order.
        List<JsonObject> tops = categoriesUnder("0");
        assertTrue(Harness.waitFor(() -> classify.getAdapter().getItemCount() == tops.size()));
        assertEquals(names(tops, "name"), firsts(classify));
        // the first top category's groups, each with its categories and their product counts
        for (JsonObject top : new JsonObject[]{tops.get(0), tops.get(1)}) {
            row(classify, Store.str(top, "name")).performClick();
            List<JsonObject> groups = categoriesUnder(Store.str(top, "id"));
            assertEquals(names(groups, "name"), firsts(content));
            List<String> shown = Harness.texts(row(content, 0));
            for (JsonObject c : categoriesUnder(Store.str(groups.get(0), "id"))) {
                // The count text follows the category name directly. For example, a category with
                // 3 products shows its name and then "3".
                int i = shown.indexOf(Store.str(c, "name"));
                assertEquals(String.valueOf(store().where("products", "cate", Store.str(c, "id")).size()), shown.get(i + 1));
            }
        }
    }

    /**
     * A smaller screen, and NATIVE graphics so pictures decode to real bitmaps and the screenshots
     * show them.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyCategoryTileShowsItsPicture() throws Exception {
        Harness.touch(((ViewGroup) main.findViewById(R.id.fl)).getChildAt(0).findViewById(R.id.iv_left));
        assertTrue(Harness.waitFor(() -> top() instanceof UISearch));
        RecyclerView classify = top().find(R.id.rv_classify);
        RecyclerView content = top().find(R.id.rv_content);
        List<JsonObject> tops = categoriesUnder("0");
        assertTrue(Harness.waitFor(() -> classify.getAdapter().getItemCount() == tops.size()));
        for (JsonObject top : tops) {
            Harness.touch(row(classify, Store.str(top, "name")));
            List<JsonObject> groups = categoriesUnder(Store.str(top, "id"));
            for (int i = 0; i < groups.size(); i++) {
                RecyclerView tiles = row(content, i).findViewById(R.id.rv);
                int shown = categoriesUnder(Store.str(groups.get(i), "id")).size();
                // Each poll advances 50 ms, then passes only when every tile's picture is a
                // BitmapDrawable and the tile count equals that group's categories. The group name
                // is the failure message.
                assertTrue(Store.str(groups.get(i), "name"), Harness.waitFor(() -> {
                    Harness.advance(50);
                    for (int j = 0; j < tiles.getChildCount(); j++) {
                        ImageView picture = tiles.getChildAt(j).findViewById(R.id.category_image);
                        if (!(picture.getDrawable() instanceof BitmapDrawable)) {
                            return false;
                        }
                    }
                    return tiles.getChildCount() == shown;
                }));
            }
            // One screenshot per top category, named by its id; mkdirs creates the folder on the
            // first pass.
            new File("target/screens").mkdirs();
            Harness.screenshot(content.getRootView(), new File("target/screens/categories-" + Store.str(top, "id") + ".png"));
        }
    }

    @Test
    public void aCategoryOpensItsProductsSortedByPrice() {
        ViewData page = openSearch();
        RecyclerView content = page.find(R.id.rv_content);
        assertTrue(Harness.waitFor(() -> content.getAdapter().getItemCount() > 0));
        // The first category of the first group of the first top category.
        JsonObject cate = categoriesUnder(Store.str(categoriesUnder(Store.str(categoriesUnder("0").get(0), "id")).get(0), "id")).get(0);
        // one cheaper than those before it, so that the price order differs from the stored one
        store().insert("products", JsonParser.parseString("{\"name\":\"入门耳机\",\"price\":\"9\",\"cate\":"
                + Store.str(cate, "id") + "}").getAsJsonObject());
        // Read after the insert, so the cheap product is among the expected rows.
        List<JsonObject> products = store().where("products", "cate", Store.str(cate, "id"));
        ViewGroup tile = (ViewGroup) row(content, 0).findViewById(R.id.rv);
        // Clicks the tile showing the category's name, which opens its product page.
        for (int i = 0; i < tile.getChildCount(); i++) {
            if (Harness.texts(tile.getChildAt(i)).contains(Store.str(cate, "name"))) {
                tile.getChildAt(i).performClick();
            }
        }
        assertTrue(Harness.waitFor(() -> top() instanceof UISearchDetail));
        ViewData detail = top();
        assertEquals(Store.str(cate, "name"), ((android.widget.TextView) detail.find(R.id.tv_title)).getText().toString());
        RecyclerView rv = detail.find(R.id.rv_list);
        // two products a grid row, then the footer
        assertTrue(Harness.waitFor(() -> rv.getAdapter().getItemCount() == (products.size() + 1) / 2 + 1));
        // Prices are parsed as doubles, so "9" sorts before "10", where a string sort would not.
        products.sort(java.util.Comparator.comparingDouble(p -> Double.parseDouble(Store.str(p, "price"))));
        // The first tap orders by ascending price, so the cheapest product leads.
        detail.find(R.id.sort_type).performClick();
        assertTrue(Harness.waitFor(() -> Harness.texts(row(rv, 0)).get(0).equals(Store.str(products.get(0), "name"))));
        // The second tap reverses the order, so the last product of the ascending list leads.
        detail.find(R.id.sort_type).performClick();
        JsonObject dearest = products.get(products.size() - 1);
        assertTrue(Harness.waitFor(() -> Harness.texts(row(rv, 0)).get(0).equals(Store.str(dearest, "name"))));
        // the list layout: one product a row, which opens its page
        detail.find(R.id.change_type).performClick();
        // One product per row plus the footer, with the descending order kept.
        assertEquals(products.size() + 1, rv.getAdapter().getItemCount());
        row(rv, 0).performClick();
        assertTrue(top() instanceof UIProduct);
        // The product page receives the row's id under pid.
        assertEquals(Store.str(dearest, "id"), top().getData().optString("pid"));
    }

    @Test
    public void aKeywordListsTheMatchingTrialsArticlesAndProducts() {
        // Makes the events kind match the keyword too, so every kind gets a section.
        addTrial("降噪耳机免费试用");
        RecyclerView rv = results(openSearch(), "降噪");
        List<String> shown = firsts(rv);
        // Each entry holds a table, the field to match and the section header text.
        String[][] kinds = {{"events", "title", "试用"}, {"articles", "title", "文章"}, {"products", "name", "产品"}};
        for (String[] kind : kinds) {
            List<String> found = names(matching(kind[0], kind[1], "降噪"), kind[1]);
            assertFalse(found.isEmpty());
            assertTrue(shown.contains(kind[2]));
            // For example, 5 matching products give a header plus "更多产品（5）", and min(3, 5) = 3 of
            // their names among the rows.
            assertTrue(shown.contains("更多" + kind[2] + "（" + found.size() + "）"));
            assertEquals(Math.min(3, found.size()), shown.stream().filter(found::contains).count());
        }
        // Tapping a product result opens UIProduct with that product's id.
        JsonObject product = matching("products", "name", "降噪").get(0);
        row(rv, Store.str(product, "name")).performClick();
        assertTrue(top() instanceof UIProduct);
        assertEquals(Store.str(product, "id"), top().getData().optString("pid"));
    }

    @Test
    public void theHistoryKeepsSearchedKeywords() {
        ViewData page = openSearch();
        EditText et = type(page, "降噪");
        // The IME search action is what stores the keyword; leaving through iv_left then closes
        // UISearch.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        page.find(R.id.iv_left).performClick();
        assertFalse(top() instanceof UISearch);
        Harness.advance(1000);
        // the next time, the empty field shows the keyword; a tap searches it again
        page = openSearch();
        // An empty field shows the history, whose first row reads the keyword and then the clear
        // label.
        et = type(page, "");
        RecyclerView history = page.find(R.id.rv_history);
        assertTrue(history.isShown());
        assertEquals(List.of("降噪", "清空历史"), rows(history).get(0));
        // Tapping the value puts it back in the field and runs the search again.
        row(history, 0).findViewById(R.id.tv_item_value).performClick();
        assertEquals("降噪", et.getText().toString());
        RecyclerView rv = page.find(R.id.rv_search);
        assertTrue(Harness.waitFor(() -> rv.isShown() && rv.getAdapter().getItemCount() > 0));
        // The field is emptied before the clear tap; afterwards the history adapter is empty.
        et.setText("");
        row(history, 0).findViewById(R.id.tv_clear).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void eachKindsListIsPagedAndItsRowsOpenTheirPages() {
        // Twenty-one more matches, so the count is at least 21 and the list needs a second page.
        for (int i = 0; i < 21; i++) {
            store().insert("products", JsonParser.parseString("{\"name\":\"降噪样品" + i + "\",\"price\":\"" + i + "\",\"score\":\"4.0\"}").getAsJsonObject());
        }
        int count = matching("products", "name", "降噪").size();
        ViewData page = openSearch();
        RecyclerView results = results(page, "降噪");
        // products: the first 20 in the grid, the rest when the list reaches its end
        RecyclerView products = more(results, "更多产品（" + count + "）");
        // The first page holds 20 products at two per grid row, so 10 rows plus the footer make
        // 11.
        assertEquals(11, products.getAdapter().getItemCount());
        // In the list layout, scrolling to the end loads the rest: one row per product plus the
        // footer.
        top().find(R.id.change_type).performClick();
        products.scrollBy(0, 100000);
        assertTrue(Harness.waitFor(() -> products.getAdapter().getItemCount() == count + 1));
        row(products, count - 1).performClick();
        assertTrue(top() instanceof UIProduct);
        // The first back leaves the product page and the second leaves UISearchList, returning to
        // UISearch.
        NavHelper.back();
        NavHelper.back();
        // articles (a light experience opens its own page) and trials
        addTrial("便携音箱试用");
        // The same UISearch page and its results list are reused for the new keyword.
        type(page, "便携");
        List<JsonObject> articles = matching("articles", "title", "便携");
        RecyclerView rv = more(results, "更多文章（" + articles.size() + "）");
        for (JsonObject a : articles) {
            row(rv, Store.str(a, "title")).performClick();
            // Articles of type "8" open UILightExperienceDetail and all others open UIBlogDetail;
            // either receives the id as blogid.
            Class<?> opens = Store.str(a, "type").equals("8") ? UILightExperienceDetail.class : UIBlogDetail.class;
            assertTrue(opens.isInstance(top()));
            assertEquals(Store.str(a, "id"), top().getData().optString("blogid"));
            NavHelper.back();
        }
        // Back to UISearch before opening the trials list.
        NavHelper.back();
        rv = more(results, "更多试用（" + matching("events", "title", "便携").size() + "）");
        row(rv, "便携音箱试用").performClick();
        assertTrue(top() instanceof UITryDetail);
        // The trial page receives the event's id under eventid.
        assertEquals(Store.str(matching("events", "title", "便携音箱试用").get(0), "id"), top().getData().optString("eventid"));
    }

    @Test
    public void aBlankKeywordSearchesNothing() {
        ViewData page = openSearch();
        View classify = page.find(R.id.ll_classify);
        View results = page.find(R.id.fl_search);
        View history = page.find(R.id.rv_history);
        // A whitespace-only keyword shows the history and hides the results, the categories and
        // the close button.
        type(page, "   ");
        assertTrue(history.isShown());
        assertFalse(results.isShown() || classify.isShown() || page.find(R.id.close).isShown());
        // clearing a keyword goes back to the history, cancelling to the categories
        results(page, "降噪");
        // close clears the keyword and brings back the history, while tv_cancel returns to the
        // categories and hides itself.
        page.find(R.id.close).performClick();
        assertTrue(history.isShown() && !results.isShown());
        page.find(R.id.tv_cancel).performClick();
        assertTrue(classify.isShown());
        assertFalse(results.isShown() || history.isShown() || page.find(R.id.tv_cancel).isShown());
    }

    @Test
    public void aKeywordWithNoResultsEmptiesTheLists() {
        String none = "没有这样的东西";
        // Precondition: no stored product contains this text.
        assertTrue(matching("products", "name", none).isEmpty());
        ViewData page = openSearch();
        RecyclerView results = results(page, "降噪");
        RecyclerView list = more(results, "更多产品（" + matching("products", "name", "降噪").size() + "）");
        // Typing into UISearchList's own field empties its list; back on UISearch, the results
        // list empties but stays shown.
        type(top(), none);
        assertTrue(Harness.waitFor(() -> list.getAdapter().getItemCount() == 0));
        NavHelper.back();
        type(page, none);
        assertTrue(Harness.waitFor(() -> results.getAdapter().getItemCount() == 0));
        assertTrue(results.isShown());
    }

    @Test
    public void uiSelectClassHandsTheChoiceToTheTrialsTab() {
        // the trials tab's class options as the app keeps them from an earlier start
        String cached = "{\"resultCode\":0,\"result\":{\"event_status\":[{\"type\":\"1\",\"title\":\"进行中\"}],"
                + "\"search\":[{\"title\":\"全部试用\",\"title_shor\":\"全部\",\"search_type\":\"0\"}]}}";
        // Saved before the trials tab is built, so the tab starts from these options.
        DataHelper.getInstance().save("TryTabs", JsonHelper.getJsonObject(cached));
        // another tab first, so the trials tab is not the second one built
        LinearLayout tabs = main.findViewById(R.id.ll);
        tabs.getChildAt(4).performClick();
        tabs.getChildAt(1).performClick();
        // The trials page, captured as fl's first child while its tab is selected.
        View trials = ((ViewGroup) main.findViewById(R.id.fl)).getChildAt(0);
        // a stand-in that has trial tabs answers with its own, which replace the kept ones: let them in first
        assertTrue(Harness.waitFor(() -> !DataHelper.getInstance().getData("TryTabs").toString().equals(JsonHelper.getJsonObject(cached).toString())));
        // Type -1 is the near-end option and type 0 is "all".
        UIHelper.showUI("{\"UIName\":\"UISelectClass\",\"data\":{\"arraySelect\":[{\"type\":-1,\"title\":\"即将结束\"},"
                + "{\"type\":0,\"title\":\"全部\"},{\"type\":3,\"title\":\"厨房\"},{\"type\":4,\"title\":\"数码\"}]}}");
        assertTrue(Harness.waitFor(() -> top() instanceof UISelectClass));
        ViewData select = top();
        RecyclerView rv = select.find(R.id.rv);
        // the near-end option is the switch above the grid, unset at first
        assertEquals(List.of("全部", "厨房", "数码"), firsts(rv));
        assertTrue(select.find(R.id.tv_no).isSelected() && row(rv, "全部").findViewById(R.id.rv_tv).isSelected());
        // Selects near-end, then 数码 and 厨房 in that order, and confirms.
        select.find(R.id.tv_near_end).performClick();
        row(rv, "数码").performClick();
        row(rv, "厨房").performClick();
        select.find(R.id.ll_confirm).performClick();
        // kept on the class option of the trials page shown: the near-end option first, then the picks as tapped
        trials.findViewById(R.id.ll_class).performClick();
        // The popup content gets an explicit measure and layout at 400 px wide, because the
        // RecyclerView has no child views until it is laid out.
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        pop.layout(0, 0, pop.getMeasuredWidth(), pop.getMeasuredHeight());
        RecyclerView options = pop.findViewById(R.id.rv_list);
        // The first option's tag is an org.json.JSONObject whose arraySelected holds the chosen
        // entries.
        JSONArray chosen = ((org.json.JSONObject) options.getChildAt(0).getTag()).optJSONArray("arraySelected");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < chosen.length(); i++) {
            titles.add(chosen.optJSONObject(i).optString("title"));
        }
        // The near-end option comes first, then the picks in the order they were tapped.
        assertEquals(List.of("即将结束", "数码", "厨房"), titles);
    }
}
