/*
 * Robolectric tests check the map's filters. A filter screen is opened from the square's pager,
 * its rows are tapped by their shown text, and its result is handed back to the pager's activity
 * with receiveResult. After that, the square's markers must show exactly the users who match.
 * Users are registered through the app's own profile and interest calls, in person and society,
 * and placed north of the Place rule's point. A last test opens the people and shop filter screens
 * directly by their router paths and checks the lists they show.
 */
package com.welviren.dating.view.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.databinding.TabBaseBinding;
import app.home.MapSquareFragment;
import app.home.SelectionSocietyFragment;
import app.home.SearchPagerFragment;

import static com.welviren.dating.AppTestSupport.marker;
import static com.welviren.dating.AppTestSupport.openSquare;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * This fixes the screen size. tap and texts see only rows laid out as children, so the size bounds
 * how many rows the waits for ten can count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SelectionTest {
    /** A place of these tests' own, so that other tests' users are farther away. */
    private static final double LATITUDE = 29.5630, LONGITUDE = -58.5514;
    /**
     * Each test assigns this from openSquare, and markedIds reads its map.
     */
    private MapSquareFragment square;

    @Rule
    public final AppTestSupport.Place place = new AppTestSupport.Place(LATITUDE, LONGITUDE);

    @Test
    public void peopleFilteredByAgeSexInterestsAndLabelsAreMarkedOnTheMap() throws Exception {
        // She and alsoShe share neither interest nor label with each other, yet both must stay.
        // tooOld differs from them only by age band, aMan only by sex, and otherTastes by both
        // interest and label.
        String she = person("13700014001", "2", "60后", "2-2", "1-9", 0.002);
        String alsoShe = person("13700014005", "2", "60后", "2-7", "1-1", 0.006);
        String tooOld = person("13700014002", "2", "50后", "2-2", "1-1", 0.003);
        String aMan = person("13700014003", "1", "60后", "2-2", "1-1", 0.004);
        String otherTastes = person("13700014004", "2", "60后", "2-5", "1-4", 0.005);
        AppTestSupport.signIn("13700014009", "3");
        square = openSquare();
        // Before any filter, everyone is marked. Waiting for she and otherTastes shows the
        // unfiltered map has loaded.
        AppTestSupport.idleUntil(() -> marker(square.aMap, she) != null && marker(square.aMap, otherTastes) != null);

        // The pager's tab icon starts the filter screen. AppTestSupport.open builds that activity
        // from the captured intent.
        SearchPagerFragment pager = (SearchPagerFragment) square.getParentFragment();
        ((TabBaseBinding) pager.binding).tabIcon.performClick();
        Intent toFilter = AppTestSupport.awaitStartedActivity(pager.getActivity());
        SelectionDetailActivity filter = (SelectionDetailActivity) AppTestSupport.open(toFilter);
        // getFirstFragment gives the people page. Its label and marriage lists must have ten rows
        // laid out before anything is tapped.
        app.home.SelectionPresenter people = filter.getFirstFragment();
        AppTestSupport.idleUntil(() -> people.binding.labelRecycler.getChildCount() == 10
                && people.binding.marriageRecycler.getChildCount() == 10);
        // marriageText is tapped first, then one age band, one label, one entry of the marriage
        // list, and women. After that, the filter's result code and intent are read.
        people.binding.marriageText.performClick();
        tap(people.binding.ageRecycler, "60后");
        tap(people.binding.labelRecycler, "太极拳");
        tap(people.binding.marriageRecycler, "开朗");
        people.binding.womenText.performClick();

        // Robolectric does not deliver activity results by itself, so the filter's result is
        // handed to the pager's activity by hand.
        shadowOf(pager.getActivity()).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // each marker comes once its picture has loaded
        AppTestSupport.idleUntil(() -> marker(square.aMap, otherTastes) == null && marker(square.aMap, she) != null && marker(square.aMap, alsoShe) != null);
        // markedIds reads every on-screen marker, so this set equality also rules out tooOld, aMan
        // and any other marker.
        assertEquals(Set.of(she, alsoShe), new HashSet<>(markedIds()));

        // a filter that matches nobody takes them off the map
        ((TabBaseBinding) pager.binding).tabIcon.performClick();
        // A second filter, for an age band nobody here has, takes both of them off the map.
        Intent toNobody = AppTestSupport.awaitStartedActivity(pager.getActivity());
        app.home.SelectionPresenter nobody = ((SelectionDetailActivity) AppTestSupport.open(toNobody)).getFirstFragment();
        tap(nobody.binding.ageRecycler, "00后");
        nobody.binding.womenText.performClick();
        // Its result is read through the fragment's activity, which is the same filter screen.
        shadowOf(pager.getActivity()).receiveResult(toNobody, shadowOf(nobody.getActivity()).getResultCode(), shadowOf(nobody.getActivity()).getResultIntent());
        AppTestSupport.idleUntil(() -> marker(square.aMap, she) == null && marker(square.aMap, alsoShe) == null);
    }

    @Test
    public void societiesFilteredByAgeAndKindAreMarkedOnTheMap() throws Exception {
        // There are two societies in the same band but of different kinds, and an older one of the
        // first kind.
        String choir = society("13700014101", "60后", "3-1", 0.002);
        String dancers = society("13700014102", "60后", "3-2", 0.003);
        String olderChoir = society("13700014103", "50后", "3-1", 0.004);
        AppTestSupport.signIn("13700014109", "3");
        square = openSquare();
        SearchPagerFragment pager = (SearchPagerFragment) square.getParentFragment();
        ((TabLayout) pager.getView().findViewById(R.id.tab)).getTabAt(1).select();
        // On the society tab, all three are marked before filtering.
        AppTestSupport.idleUntil(() -> marker(square.aMap, choir) != null && marker(square.aMap, dancers) != null && marker(square.aMap, olderChoir) != null);

        ((TabBaseBinding) pager.binding).tabIcon.performClick();
        Intent toFilter = AppTestSupport.awaitStartedActivity(pager.getActivity());
        SelectionDetailActivity filter = (SelectionDetailActivity) AppTestSupport.open(toFilter);
        // Opened from the society tab, the filter starts on its second page.
        assertEquals(1, filter.presenter.binding.viewPager.getCurrentItem());
        SelectionSocietyFragment societies = (SelectionSocietyFragment) filter.fragments.get(1);
        AppTestSupport.idleUntil(() -> societies.binding.rvOthers.getChildCount() == 10);
        // Three kinds are tapped here, to fill the kind choices before the clear below.
        for (String kind : new String[]{"舞蹈", "书画", "太极"}) {
            tap(societies.binding.rvOthers, kind);
        }
        // cleared, three more may be chosen
        societies.binding.tvFirst.performClick();
        tap(societies.binding.rvMessages, "60后");
        tap(societies.binding.rvOthers, "合唱");
        // tvSecond ends the choices, and the result is then handed to the pager's activity.
        societies.binding.tvSecond.performClick();

        shadowOf(pager.getActivity()).receiveResult(toFilter, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        AppTestSupport.idleUntil(() -> marker(square.aMap, dancers) == null && marker(square.aMap, choir) != null);
        // Only the choir remains: dancers is of another kind and olderChoir of another band. The
        // wait checked only dancers, so this equality covers olderChoir.
        assertEquals(List.of(choir), markedIds());
    }

    @Test
    public void theRouteOnlyFilterScreensOpenWithTheirChoices() throws Exception {
        AppTestSupport.signIn("13700014209", "3");
        // This screen is opened directly by router path, not from the square. Its lists fill
        // later, so the wait is for ten rows in the label and marriage lists.
        SelectionActivity people = (SelectionActivity) AppTestSupport.open(ARouter.getInstance().build("/com/selection"));
        AppTestSupport.idleUntil(() -> texts(people.presenter.binding.labelRecycler).size() == 10
                && texts(people.presenter.binding.marriageRecycler).size() == 10);
        assertEquals("筛选", ((TextView) people.findViewById(R.id.tv_title)).getText().toString());
        // Each assertion checks a list's leading entries in order, read from tv_content.
        assertEquals(List.of("50后", "60后", "70后", "80后", "90后", "00后"), texts(people.presenter.binding.ageRecycler));
        assertEquals(List.of("广场舞", "太极拳", "书法"), texts(people.presenter.binding.labelRecycler).subList(0, 3));
        assertEquals(List.of("开朗", "温和", "幽默"), texts(people.presenter.binding.marriageRecycler).subList(0, 3));
        assertEquals("未婚", texts(people.presenter.binding.interestRecycler).get(0));
        assertEquals("无子女", texts(people.presenter.binding.childrenRecycler).get(0));

        // With type 1, the society filter shows the shop title, a different third heading and its
        // own categories, while keeping the same age bands.
        SelectionSocietyActivity shops = (SelectionSocietyActivity) AppTestSupport.open(
                ARouter.getInstance().build("/com/selection_society").withInt("type", 1));
        AppTestSupport.idleUntil(() -> texts(shops.presenter.binding.rvOthers).size() == 10);
        assertEquals("店铺筛选", ((TextView) shops.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("主营类目", shops.presenter.binding.tvThird.getText().toString());
        assertEquals(List.of("50后", "60后", "70后", "80后", "90后", "00后"), texts(shops.presenter.binding.rvMessages));
        assertEquals(List.of("餐饮", "超市", "药店"), texts(shops.presenter.binding.rvOthers).subList(0, 3));
    }

    /** Taps the row of the list that shows the text. */
    private static void tap(RecyclerView list, String text) throws InterruptedException {
        // It idles 600 ms so the rows exist, then clicks the first laid-out row whose tv_content
        // equals the text. It clicks the text view when that has its own listener, otherwise the
        // row, and fails with AssertionError when no laid-out row matches.
        AppTestSupport.idle(600);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView shown = row.findViewById(R.id.tv_content);
            if (text.equals(shown.getText().toString())) {
                (shown.hasOnClickListeners() ? shown : row).performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The texts the list's rows show. */
    private static List<String> texts(RecyclerView list) {
        // Only laid-out children are read, so rows outside the view are missing. Every row must
        // have a tv_content.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return texts;
    }

    private List<String> markedIds() {
        // Marker titles are user ids. Every on-screen marker is included, whether visible or not.
        List<String> ids = new ArrayList<>();
        for (Marker marker : square.aMap.getMapScreenMarkers()) {
            ids.add(marker.getTitle());
        }
        return ids;
    }

    /** Registers a society whose age band and kind are stored through its own call. */
    private String society(String phone, String age, String kind, double north) throws Exception {
        // It signs the society in and stores gender 4, the age band, an avatar and the kind as its
        // hobby through updatePersonalData. It then moves the society north with place.put and
        // returns the id that put gives back.
        JsonObject login = AppTestSupport.signIn(phone, "3");
        JsonObject profile = new JsonObject();
        profile.addProperty("gender", "4");
        profile.addProperty("age", age);
        profile.addProperty("avatar", AppTestSupport.avatar());
        JsonArray kinds = new JsonArray();
        kinds.add(kind);
        profile.add("hobby", kinds);
        AppTestSupport.post("health-companion/personalData/updatePersonalData", login.get("token").getAsString(), profile);
        return place.put(login.get("id").getAsString(), north);
    }

    /** Registers a person whose profile (sex, age band, an interest, a label) is stored through the user's own calls. */
    private String person(String phone, String gender, String age, String interest, String label, double north) throws Exception {
        // Two calls with the login's token store the profile: sex, band, avatar and the interest
        // as hobby, then the label under interestId through saveInterest. Afterwards place.put
        // moves the person north and returns the id.
        JsonObject login = AppTestSupport.signIn(phone, "3");
        JsonObject profile = new JsonObject();
        profile.addProperty("gender", gender);
        profile.addProperty("age", age);
        profile.addProperty("avatar", AppTestSupport.avatar());
        JsonArray hobby = new JsonArray();
        hobby.add(interest);
        profile.add("hobby", hobby);
        AppTestSupport.post("health-companion/personalData/updatePersonalData", login.get("token").getAsString(), profile);
        JsonObject labels = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(label);
        labels.add("interestId", ids);
        AppTestSupport.post("health-companion/InterestResource/saveInterest", login.get("token").getAsString(), labels);
        return place.put(login.get("id").getAsString(), north);
    }
}
