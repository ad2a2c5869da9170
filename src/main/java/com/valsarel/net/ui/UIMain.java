/*
 * Runs the five-tab main screen. Clicks on the tab bar (R.id.ll) fire a "swap" action, which
 * builds each tab's child component the first time it is needed, caches it by position and shows
 * it alone in the frame R.id.fl. createChild inflates a tab's layout, runs its "init" model and
 * gives it the latest badge state through setNumber. EventBus events arrive on the main thread and
 * are routed to cached tabs by position: 0 for home refreshes, 1 for class selection and 4 for
 * profile refresh and logout. EventBus registration and the "uiMain" countdown timer start in
 * onCreateView and stop in onDestroy.
 */
package com.valsarel.net.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.oneactivity.component.FragmentHost;
import com.base.oneactivity.component.UIBaseActivity;
import com.base.oneactivity.component.ViewComponent;
import com.valsarel.net.MainActivity;
import com.valsarel.net.R;
import com.valsarel.net.manage.CutDownTimerManager;
import com.valsarel.net.model.Event;
import com.valsarel.net.model.MainMessageNumberEvent;
import com.valsarel.net.ui.main.InitExperienceModelNew;
import com.valsarel.net.ui.main.InitGoodThingModel;
import com.valsarel.net.ui.main.InitHomeModel;
import com.valsarel.net.ui.main.InitMeModel;
import com.valsarel.net.ui.main.InitTryModel;
import com.valsarel.net.utils.GHelper;
import com.valsarel.net.utils.GLog;
import com.valsarel.net.utils.JsonHelper;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UIMain extends UIBaseActivity {

    /**
     * Every child that createChild has built, in build order; cleared on destroy.
     */
    List<ViewComponent> uis;
    /**
     * Position of the tab now shown; it starts at 0, so the first swap to key 0 in onViewCreate
     * counts as a repeat and also fires "refresh" on the new home tab.
     */
    int index;
    /**
     * Latest badge event, kept so that tabs built after it arrived still get their badges in
     * createChild; null until the first one comes in.
     */
    MainMessageNumberEvent event;

    /**
     * Positions 0 to 4 each inflate their own layout with group's layout params but unattached,
     * then register "init" and fire it with no param; any other position gets the home layout with
     * no init model. The child is recorded in uis and given the current badge at once, because the
     * badge event handler only reaches children that already exist.
     */
    private ViewComponent createChild(int position, ViewGroup group) {
        ViewComponent child = null;
        switch (position) {
            case 0:
                View home = LayoutInflater.from(group.getContext()).inflate(R.layout.model_home, group, false);
                child = new ViewComponent(home, new JSONObject());
                child.register("init", new InitHomeModel());
                child.trigger("init", (JSONObject) null);
                break;
            case 1:
                View trial = LayoutInflater.from(group.getContext()).inflate(R.layout.model_trial, group, false);
                child = new ViewComponent(trial, new JSONObject());
                child.register("init", new InitTryModel());
                child.trigger("init", (JSONObject) null);
                break;
            case 2:
                View goodThing = LayoutInflater.from(group.getContext()).inflate(R.layout.model_good_thing, group, false);
                child = new ViewComponent(goodThing, new JSONObject());
                child.register("init", new InitGoodThingModel());
                child.trigger("init", (JSONObject) null);
                break;
            case 3:
                View experience = LayoutInflater.from(group.getContext()).inflate(R.layout.model_experience_new, group, false);
                child = new ViewComponent(experience, new JSONObject());
                child.register("init", new InitExperienceModelNew());
                child.trigger("init", (JSONObject) null);
                break;
            case 4:
                View me = LayoutInflater.from(group.getContext()).inflate(R.layout.model_me, group, false);
                child = new ViewComponent(me, new JSONObject());
                child.register("init", new InitMeModel());
                child.trigger("init", (JSONObject) null);
                break;
            default:
                View temp = LayoutInflater.from(group.getContext()).inflate(R.layout.model_home, group, false);

                child = new ViewComponent(temp, new JSONObject());
                break;
        }
        uis.add(child);
        setNumber(child, position);
        return child;
    }

    @Override
    public View onCreateView(FragmentHost fragment) {

        // Paired with unregister and endTimer("uiMain") in onDestroy, so the timer key must match
        // in both places.
        // A re-created activity builds this page's view again (then recoverySave runs).
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        CutDownTimerManager.getInstance().startTimer("uiMain");
        return fragment.getLayoutInflater().inflate(R.layout.ui_main, fragment.getRoot(), false);
    }

    /**
     * Time in ms of the last exit prompt; it starts at 0, so a first back press prompts whenever
     * the application context is set.
     */
    long time;
    /**
     * The prompt last shown, cancelled on the press that exits.
     */
    Toast toast;

    /**
     * Two presses within 2000 ms leave the page. The first press, or one more than 2 s after the
     * last prompt, shows the toast and returns true to consume the press. For example, presses at
     * 10000 and 11500 ms differ by 1500, so the second cancels the toast and hands the press to
     * super.onBack. With no application context every press goes straight to super.
     */
    @Override
    public boolean onBack() {
        if (System.currentTimeMillis() - time > 2000 && GHelper.applicationContext != null) {
            time = System.currentTimeMillis();
            toast = Toast.makeText(GHelper.applicationContext, "再按一次退出", Toast.LENGTH_SHORT);
            toast.show();
            return true;
        } else {
            if (toast != null) {
                toast.cancel();
            }
            return super.onBack();
        }
    }

    /**
     * Clearing uis drops the references to built children before the base teardown.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        CutDownTimerManager.getInstance().endTimer("uiMain");
        if (uis != null) {
            uis.clear();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so badge views can be changed directly. The event is stored first
     * so that tabs built later still see it; before onViewCreate uis is null and nothing more
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MainMessageNumberEvent event) {
        GLog.i("mainNumber" + event.getNumber() + "," + event.getTips() + "," + event.getType());
        this.event = event;
        if (uis == null) {
            return;
        }
        // Covers positions 0 to 4; a tab never opened gives null, which setNumber skips.
        for (int i = 0; i < 5; i++) {
            // Each built child under its tab position (the key swap caches it under), as
            // createChild passes it; the order in uis is the order the tabs were first opened.
            setNumber((ViewComponent) getData().opt(String.valueOf(i)), i);
        }
    }

    /**
     * A plain "refresh" string refreshes the home tab, but only if it has been built; other
     * strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(String how) {
        switch (how) {
            case "refresh":
                ViewComponent uiHome = (ViewComponent) getData().opt(String.valueOf(0));
                if (uiHome != null) {
                    uiHome.trigger("refresh", (JSONObject) null);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Account events go to the tab at position 4, so they have no effect until that tab has been
     * opened once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        switch (event.how) {
            case "refreshMe":
                ViewComponent ui = (ViewComponent) getData().opt(String.valueOf(4));
                if (ui != null) {
                    ui.trigger("refresh", (JSONObject) null);
                }
                break;
            case "logout":
                ViewComponent uiLOgout = (ViewComponent) getData().opt(String.valueOf(4));
                if (uiLOgout != null) {
                    uiLOgout.trigger("logout", (JSONObject) null);
                }
                break;

            case "selectClass":
                // selectClass is handled only when addressed to UIMain and after onViewCreate has
                // set uiModel; its data is passed unchanged to the trials tab.
                if ("UIMain".equals(event.to) && uiModel != null) {
                    // The trials tab, under its tab position (the key swap caches it under);
                    // null until it has been opened.
                    ViewComponent uiTry = (ViewComponent) getData().opt(String.valueOf(1));
                    if (uiTry != null) {
                        uiTry.trigger("selectClass", event.data);
                    }
                }
                break;
        }
    }


    /**
     * Builds the tab bar on this page's root component. The swap action must be registered before
     * its first trigger, which shows tab 0 at once; click listeners are added after that and
     * uiModel is set last.
     */
    @Override
    public void onViewCreate() {
        super.onViewCreate();
        uis = new LinkedList<>();
        ViewComponent temp = new ViewComponent(this);
        temp.register("swap", new ViewComponent.ComponentParamAction() {

            @Override
            public void action(ViewComponent ui, JSONObject tag, JSONObject param) {
                // optInt gives 0 when "key" is missing, so a param without it shows the home tab.
                int key = param.optInt("key");

                FrameLayout frameLayout = (FrameLayout) ui.findView(R.id.fl);
                // Built children are cached in tag under the string keys "0" to "4", so each tab
                // is built once and later swaps reuse it with its state intact.
                ViewComponent goneUi = (ViewComponent) tag.opt(String.valueOf(key));

                if (goneUi == null) {
                    goneUi = createChild(key, frameLayout);
                    new JsonHelper(tag).put(String.valueOf(key), goneUi);
                }

                // The frame holds one child at a time.
                frameLayout.removeAllViews();
                // a cached child may still sit in the frame of an earlier activity
                if (goneUi.getView().getParent() != null) {
                    ((ViewGroup) goneUi.getView().getParent()).removeView(goneUi.getView());
                }
                frameLayout.addView(goneUi.getView());

                // Tapping the tab already shown refreshes it instead of only re-adding it.
                if (index == key) {
                    goneUi.trigger("refresh", (JSONObject) null);
                }

                index = key;

                // Tab bar children are matched to keys by their index, the same index the click
                // tags carry.
                LinearLayout linearLayout = (LinearLayout) ui.findView(R.id.ll);
                int childCount = linearLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    linearLayout.getChildAt(i).setSelected(i == index);
                }

            }

        });
        temp.trigger("swap", new JsonHelper().put("key", 0).getJson());
        temp.run(new ViewComponent.ComponentAction() {

            @Override
            public void action(final ViewComponent ui, JSONObject tag) {

                LinearLayout linearLayout = (LinearLayout) ui.findView(R.id.ll);
                int childCount = linearLayout.getChildCount();
                // Each tab button gets {"key": i} as its tag, and a click passes that tag as the
                // swap param, so the order of buttons in R.id.ll sets the positions createChild
                // uses.
                for (int i = 0; i < childCount; i++) {
                    View child = linearLayout.getChildAt(i);
                    child.setTag(new JsonHelper().put("key", i).getJson());
                    child.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ui.trigger("swap", (JSONObject) v.getTag());
                        }
                    });
                }

            }

        });

        // Set only after the bar is wired; the selectClass handler checks it to know the page is
        // ready.
        uiModel = temp;
    }

    /**
     * Shows the badge for one tab from the stored event, and does nothing when either the event or
     * the child is null. Positions 0 to 3 toggle their own tv_number and tv_tip views; position 4
     * and above get a number sent to the child's "number" action instead.
     */
    public void setNumber(ViewComponent ui, int index) {
        if (event == null || ui == null) {
            return;
        }

        int number = 0;

        // "broadcast" shows only the tip. "news" shows the count when it is positive, capped at
        // "99"; otherwise it shows the tip when tips is positive, and otherwise neither. Any other
        // type hides both. For example, news with number 150 shows "99".
        if (index < 4) {
            if ("broadcast".equals(event.getType())) {
                ui.findView(R.id.tv_number).setVisibility(View.GONE);
                ((TextView) ui.findView(R.id.tv_tip)).setVisibility(View.VISIBLE);
            } else {
                if ("news".equals(event.getType())) {

                    ui.findView(R.id.tv_number).setVisibility(View.VISIBLE);
                    ((TextView) ui.findView(R.id.tv_tip)).setVisibility(View.GONE);

                    if (event.getNumber() > 0) {
                        ((TextView) ui.findView(R.id.tv_number)).setText(event.getNumber() > 99 ? "99" : (event.getNumber() + ""));
                    } else {
                        if (event.getTips() > 0) {
                            ui.findView(R.id.tv_number).setVisibility(View.GONE);
                            ((TextView) ui.findView(R.id.tv_tip)).setVisibility(View.VISIBLE);
                        } else {
                            ui.findView(R.id.tv_number).setVisibility(View.GONE);
                            ((TextView) ui.findView(R.id.tv_tip)).setVisibility(View.GONE);
                        }
                    }
                } else {
                    ui.findView(R.id.tv_number).setVisibility(View.GONE);
                    ((TextView) ui.findView(R.id.tv_tip)).setVisibility(View.GONE);
                }
            }
        } else {
            // The same rules coded as one number: -1 for tip only, 1 to 99 for a count, 0 for
            // nothing. For example, news with number 0 and tips 3 gives -1; a type other than
            // broadcast or news keeps 0.
            if ("broadcast".equals(event.getType())) {
                number = -1;
            } else {
                if ("news".equals(event.getType())) {
                    if (event.getNumber() > 0) {
                        number = event.getNumber() > 99 ? 99 : event.getNumber();
                    } else {
                        if (event.getTips() > 0) {
                            number = -1;
                        } else {
                            number = 0;
                        }
                    }
                }
            }
            ui.trigger("number", new JsonHelper().put("number", number).getJson());
        }
    }

    /**
     * After the base restore, refreshes the home tab if it is cached.
     */
    @Override
    public void recoverySave() {
        super.recoverySave();
        ViewComponent uiHome = (ViewComponent) getData().opt(String.valueOf(0));
        if (uiHome != null) {
            uiHome.trigger("refresh", (JSONObject) null);
        }
    }

    /**
     * Starts the "Main" page record through GHelper on each show; onHint ends it, so the two calls
     * stay paired.
     */
    @Override
    public void onShow() {
        super.onShow();
        GHelper.getInstance().pageStart(MainActivity.instance(), "Main");
    }

    @Override
    public void onHint() {
        super.onHint();
        GHelper.getInstance().pageEnd(MainActivity.instance(), "Main");
    }
}
