/*
 * Drives MainActivity through Robolectric as a user would, and checks the layout, the row
 * fragments and the string that the Go button writes. Each test starts from launch(), which clears
 * the static FilterState and builds a fresh activity. The helpers find a row's FilterFragment by
 * the tag "filter" plus its index and act on a view inside that row. After clicks and spinner
 * picks they drain the main looper, so that posted work has run before the next assertion. go()
 * clicks Go and reads the text back, so every string assertion checks what that click produced.
 */
package com.brabedor.pokemongosearchbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.filter.FilterFragment;
import app.filter.FilterState;

/** One test for each job in the app, then the rules that Go's string rests on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rebuilt before every test by launch(); every helper reaches rows through it.
     */
    private MainActivity activity;

    /**
     * The reset runs before the build, so that no value left by an earlier test in the same
     * process is present when the new activity starts.
     */
    @Before
    public void launch() {
        // FilterState is static: start it as a new app process would.
        FilterState.enabled = false;
        FilterState.filterCount = 0;
        FilterState.filterTags.clear();
        FilterState.filterModes.clear();
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // whatever that posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * The main looper stays paused in these tests, so nothing posted there runs until this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no row with that index is attached, and the tests use that to show a row
     * was removed or never made.
     */
    private FilterFragment row(int index) {
        return (FilterFragment) activity.getSupportFragmentManager().findFragmentByTag("filter" + index);
    }

    /**
     * Generic, so the caller assigns straight to the view type it needs; an id missing from the
     * row gives null, and the caller's use of it then throws.
     */
    private <T extends View> T view(int row, int id) {
        return row(row).getView().findViewById(id);
    }

    /**
     * Idles after the click, since tapping and, or and only adds or removes rows, and the new
     * layout only shows once the looper has run.
     */
    private void tap(int row, int id) {
        view(row, id).performClick();
        idle();
    }

    /**
     * Unlike tap, this does not drain the looper; typed text only matters once go() or a later tap
     * or pick runs.
     */
    private void type(int row, int id, String text) {
        ((TextView) view(row, id)).setText(text);
    }

    /**
     * Passing false skips the animated move. idle() then lets the selection listener run, which
     * AdapterView may deliver by posting.
     */
    private void pick(int row, int id, int position) {
        ((Spinner) view(row, id)).setSelection(position, false);
        idle();
    }

    /**
     * No idle follows the click, so the text read here is whatever the click handler set straight
     * away.
     */
    private String go() {
        activity.findViewById(R.id.goButton).performClick();
        return ((TextView) activity.findViewById(R.id.stringText)).getText().toString();
    }

    /**
     * Gives the resource id that a background drawable was inflated from, so a test can tell which
     * active or inactive button image a view shows.
     */
    private int drawable(int row, int id) {
        return shadowOf(view(row, id).getBackground()).getCreatedFromResId();
    }

    /**
     * Waits at most 200 rounds of 10 ms, about two seconds, and stops once the list holds 150 or
     * fewer entries, taking that as the sign that filtering has been published. If it never
     * shrinks, the caller gets the adapter's contents as they are.
     */
    private List<String> suggestions(int id, String typed) throws InterruptedException {
        AutoCompleteTextView field = view(0, id);
        field.requestFocus();
        field.setText(typed);
        ListAdapter adapter = field.getAdapter();
        // The adapter filters on a worker thread and publishes on the main looper.
        for (int wait = 0; wait < 200 && adapter.getCount() > 150; wait++) {
            // The sleep gives the filter thread time to work, and idle() then delivers the result
            // it posted.
            Thread.sleep(10);
            idle();
        }
        List<String> shown = new ArrayList<>();
        // Items are cast to String, so this expects the adapter to hold plain strings.
        for (int i = 0; i < adapter.getCount(); i++) shown.add((String) adapter.getItem(i));
        return shown;
    }

    @Test
    public void launchShowsOneEmptyRowAndHidesTheResult() {
        View container = activity.findViewById(R.id.searchContainer);
        // Parents are compared with == because the exact container object is what matters.
        assertTrue(container.getParent() == activity.findViewById(R.id.scrollView));
        assertTrue(row(0).getView().getParent() == container);
        assertNull(row(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resetButton).getVisibility());
        // The box is checked before go(), since a Go click shows it, as
        // goBuildsTheStringFromEveryRow asserts.
        assertEquals(View.GONE, activity.findViewById(R.id.searchStringBox).getVisibility());
        assertEquals("", go());
    }

    @Test
    public void tabShowsItsBoxAloneAndMarksOnlyOnFirstPick() {
        // Box order follows the tab order, so index 4 is statsBox, the one expected to be visible
        // after tapping statsButton.
        int[] boxes = {R.id.nameBox, R.id.numberBox, R.id.typeBox, R.id.movesBox, R.id.statsBox, R.id.keywordBox};
        // The image names track each button's place: name is left, stats is middle, keyword is
        // right, and only is the left end of the combinator group.
        assertEquals(R.drawable.combinator_btn_left_inactive, drawable(0, R.id.onlyButton));
        tap(0, R.id.statsButton);
        for (int i = 0; i < boxes.length; i++)
            assertEquals(i == 4 ? View.VISIBLE : View.GONE, view(0, boxes[i]).getVisibility());
        assertEquals(R.drawable.filter_btn_middle_active, drawable(0, R.id.statsButton));
        assertEquals(R.drawable.combinator_btn_left_active, drawable(0, R.id.onlyButton));
        tap(0, R.id.keywordButton);
        assertEquals(View.VISIBLE, view(0, R.id.keywordBox).getVisibility());
        assertEquals(View.GONE, view(0, R.id.statsBox).getVisibility());
        assertEquals(R.drawable.filter_btn_right_active, drawable(0, R.id.keywordButton));
        // Picking keyword turns stats back to its inactive image, so only one tab shows as active
        // at a time.
        assertEquals(R.drawable.filter_btn_middle_inactive, drawable(0, R.id.statsButton));
        assertEquals(R.drawable.filter_btn_left_inactive, drawable(0, R.id.nameButton));

        // A row that already has a follower keeps its and/or mark on its first pick.
        tap(0, R.id.andButton);
        tap(1, R.id.orButton);
        tap(1, R.id.nameButton);
        // Row 1 already had a follower from its or tap, so picking name leaves only inactive and
        // or still active.
        assertEquals(R.drawable.combinator_btn_left_inactive, drawable(1, R.id.onlyButton));
        assertEquals(R.drawable.combinator_btn_right_active, drawable(1, R.id.orButton));
        assertEquals(R.drawable.filter_btn_left_active, drawable(1, R.id.nameButton));
    }

    @Test
    public void nameAndMoveFieldsSuggest() throws InterruptedException {
        tap(0, R.id.nameButton);
        List<String> names = suggestions(R.id.nameField, "pi");
        assertTrue(names.contains("Pikachu") && names.contains("Pidgey"));
        assertFalse(names.contains("Bulbasaur"));
        names = suggestions(R.id.nameField, "ch");
        assertTrue(names.contains("Charmander") && names.contains("Chikorita") && names.contains("Charizard"));
        tap(0, R.id.movesButton);
        List<String> moves = suggestions(R.id.moveNameField, "bl");
        // "bl" finds Fire Blast through its second word, so matching is not only on the start of
        // the whole name.
        assertTrue(moves.contains("Blizzard") && moves.contains("Fire Blast"));
        assertFalse(moves.contains("Surf"));
    }

    @Test
    public void fieldsToggle() {
        tap(0, R.id.numberButton);
        View second = view(0, R.id.pokedexSecond);
        // Each radio other than to must hide pokedexSecond, so the loop reopens it with to before
        // every check.
        for (int hide : new int[]{R.id.onlyRadio, R.id.upwardsRadio, R.id.downwardsRadio}) {
            tap(0, R.id.toRadio);
            assertEquals(View.VISIBLE, second.getVisibility());
            tap(0, hide);
            assertEquals(View.GONE, second.getVisibility());
        }
        tap(0, R.id.statsButton);
        tap(0, R.id.cpToRadio);
        assertEquals(View.VISIBLE, view(0, R.id.cpUpperField).getVisibility());
        tap(0, R.id.cpOnlyRadio);
        // The CP and HP upper fields go INVISIBLE, while pokedexSecond goes GONE.
        assertEquals(View.INVISIBLE, view(0, R.id.cpUpperField).getVisibility());
        tap(0, R.id.hpToRadio);
        assertEquals(View.VISIBLE, view(0, R.id.hpUpperField).getVisibility());
        tap(0, R.id.hpOnlyRadio);
        assertEquals(View.INVISIBLE, view(0, R.id.hpUpperField).getVisibility());

        tap(0, R.id.movesButton);
        pick(0, R.id.extraTypeSpinner, 1);
        // Position 1 of the extra-move spinner hides the available box, and going back to position
        // 0 shows it again.
        assertEquals(View.GONE, view(0, R.id.extraAvailableCheckBox).getVisibility());
        pick(0, R.id.extraTypeSpinner, 0);
        assertEquals(View.VISIBLE, view(0, R.id.extraAvailableCheckBox).getVisibility());

        tap(0, R.id.keywordButton);
        tap(0, R.id.page2Button);
        assertEquals(View.GONE, view(0, R.id.keywordPage1).getVisibility());
        assertEquals(View.VISIBLE, view(0, R.id.keywordPage2).getVisibility());
        assertEquals(R.drawable.page_background_active, drawable(0, R.id.page2Button));
        tap(0, R.id.page1Button);
        assertEquals(View.VISIBLE, view(0, R.id.keywordPage1).getVisibility());
        assertEquals(View.GONE, view(0, R.id.keywordPage2).getVisibility());
        assertEquals(R.drawable.page_background_inactive, drawable(0, R.id.page2Button));

        CheckBox traded = view(0, R.id.tradedCheckBox), hatched = view(0, R.id.hatchedCheckBox);
        traded.performClick();
        hatched.performClick();
        // Traded and hatched exclude each other: checking hatched cleared traded, and rechecking
        // traded clears hatched.
        assertFalse(traded.isChecked());
        traded.performClick();
        assertTrue(traded.isChecked());
        assertFalse(hatched.isChecked());
    }

    @Test
    public void andOrChainRowsAndOnlyCutsThem() {
        tap(0, R.id.andButton);
        assertTrue(row(1).getView().getParent() == activity.findViewById(R.id.searchContainer));
        tap(1, R.id.orButton);
        assertTrue(row(2).isAdded());
        FilterFragment second = row(1);
        tap(0, R.id.orButton);
        tap(0, R.id.andButton);
        // Switching row 0 to or and back keeps the same row 1 fragment and its follower, so a
        // change of operator does not rebuild the chain.
        assertTrue(row(1) == second && row(2).isAdded());
        assertNull(row(3));
        assertEquals(R.drawable.combinator_btn_middle_active, drawable(0, R.id.andButton));
        assertEquals(R.drawable.combinator_btn_right_inactive, drawable(0, R.id.orButton));
        // only removes every row after row 0, leaving one child view in the container.
        tap(0, R.id.onlyButton);
        assertNull(row(1));
        assertNull(row(2));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.searchContainer)).getChildCount());
        // The chain grows again from the cut.
        tap(0, R.id.orButton);
        type(0, R.id.nameField, "pikachu");
        type(1, R.id.nameField, "mew");
        // or joins rows with a comma.
        assertEquals("pikachu,mew", go());
    }

    @Test
    public void goBuildsTheStringFromEveryRow() {
        type(0, R.id.nameField, "pikachu");
        tap(0, R.id.toRadio);
        type(0, R.id.pokedexFirst, "1");
        type(0, R.id.pokedexSecond, "151");
        pick(0, R.id.typeSpinner, 2);
        // Within a row the parts are joined with "&", and typeSpinner position 2 gives "fire".
        assertEquals("pikachu&1-151&fire", go());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchStringBox).getVisibility());
        tap(0, R.id.andButton);
        ((CheckBox) view(1, R.id.shinyCheckBox)).setChecked(true);
        tap(1, R.id.orButton);
        type(2, R.id.nameField, "mew");
        // Row 0's and gives "&" before row 1's "shiny", and row 1's or gives "," before row 2's
        // "mew".
        assertEquals("pikachu&1-151&fire&shiny,mew", go());
    }

    @Test
    public void resetLeavesOneNewEmptyRow() {
        FilterFragment first = row(0);
        type(0, R.id.nameField, "pikachu");
        tap(0, R.id.andButton);
        tap(1, R.id.orButton);
        type(2, R.id.nameField, "mew");
        go();
        activity.findViewById(R.id.resetButton).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.searchStringBox).getVisibility());
        assertNull(row(1));
        assertNull(row(2));
        // assertNotSame shows that reset puts a new fragment in row 0 instead of clearing the old
        // one; the chain then grows from it as before.
        assertNotSame(first, row(0));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.searchContainer)).getChildCount());
        assertEquals("", go());
        tap(0, R.id.orButton);
        type(0, R.id.nameField, "eevee");
        type(1, R.id.nameField, "ditto");
        assertEquals("eevee,ditto", go());
    }

    @Test
    public void tappingTheStringCopiesIt() {
        type(0, R.id.nameField, "pikachu");
        go();
        activity.findViewById(R.id.stringText).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A click on the string puts that text on the clipboard and shows a toast.
        assertEquals("pikachu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyTabJoinsAndExcludes() {
        type(0, R.id.nameField, "pikachu");
        tap(0, R.id.evolutionCheckBox);
        tap(0, R.id.nameExcludeCheckBox);
        tap(0, R.id.toRadio);
        type(0, R.id.pokedexFirst, "1");
        type(0, R.id.pokedexSecond, "151");
        tap(0, R.id.numberExcludeCheckBox);
        pick(0, R.id.typeSpinner, 2);
        tap(0, R.id.typeExcludeCheckBox);
        type(0, R.id.moveNameField, "Surf");
        pick(0, R.id.moveTypeSpinner, 3);
        pick(0, R.id.fastTypeSpinner, 4);
        pick(0, R.id.chargeTypeSpinner, 5);
        pick(0, R.id.extraTypeSpinner, 6);
        tap(0, R.id.moveExcludeCheckBox);
        pick(0, R.id.ivSpinner, 5);
        type(0, R.id.cpLowerField, "500");
        tap(0, R.id.hpToRadio);
        type(0, R.id.hpLowerField, "10");
        type(0, R.id.hpUpperField, "50");
        tap(0, R.id.statsExcludeCheckBox);
        pick(0, R.id.sexSpinner, 1);
        pick(0, R.id.rocketSpinner, 1);
        for (int id : new int[]{R.id.mythicalCheckBox, R.id.legendaryCheckBox, R.id.luckyCheckBox,
                R.id.shinyCheckBox, R.id.metCheckBox, R.id.itemCheckBox, R.id.keyword1ExcludeCheckBox})
            tap(0, id);
        for (int id : new int[]{R.id.tradedCheckBox, R.id.gymCheckBox, R.id.weatherCheckBox, R.id.alolanCheckBox,
                R.id.eventCheckBox, R.id.babyCheckBox, R.id.keyword2ExcludeCheckBox})
            tap(0, id);
        // Each tab's exclude box puts "!" before every term of that tab, and evolution adds "+"
        // before the name. Move spinner positions 3, 4, 5 and 6 give "@water", "@1grass",
        // "@2electric" and "@3ice"; ivSpinner 5 gives "4*", and a CP lower value alone gives
        // "cp500".
        assertEquals("!+pikachu&!1-151&!fire&!@Surf&!@water&!@1grass&!@2electric&!@3ice&!4*&!cp500&!hp10-50"
                + "&!male&!shadow&!mythical&!legendary&!lucky&!shiny&!evolve&!item"
                + "&!traded&!defender&!@weather&!alolan&!costume&!eggsonly", go());

        // Each part starts without "&" when every part before it is empty.
        type(0, R.id.nameField, "");
        type(0, R.id.pokedexFirst, "");
        type(0, R.id.moveNameField, "");
        pick(0, R.id.moveTypeSpinner, 0);
        pick(0, R.id.fastTypeSpinner, 0);
        tap(0, R.id.moveExcludeCheckBox);
        // The name is now empty, so its term drops out even though evolution and exclude are still
        // ticked. Unticking the move exclude leaves "@2electric" and "@3ice" without "!", while
        // the other tabs keep theirs.
        assertEquals("!fire&@2electric&@3ice&!4*&!cp500&!hp10-50&!male&!shadow&!mythical&!legendary&!lucky&!shiny"
                + "&!evolve&!item&!traded&!defender&!@weather&!alolan&!costume&!eggsonly", go());
        pick(0, R.id.typeSpinner, 0);
        pick(0, R.id.chargeTypeSpinner, 0);
        pick(0, R.id.extraTypeSpinner, 0);
        // With the extra type back at 0 the available box shows again, and ticking it adds
        // "@move". The HP term also drops out now, even though its upper field still holds 50.
        tap(0, R.id.extraAvailableCheckBox);
        pick(0, R.id.ivSpinner, 0);
        type(0, R.id.cpLowerField, "");
        type(0, R.id.hpLowerField, "");
        assertEquals("@move&!male&!shadow&!mythical&!legendary&!lucky&!shiny&!evolve&!item"
                + "&!traded&!defender&!@weather&!alolan&!costume&!eggsonly", go());
        tap(0, R.id.extraAvailableCheckBox);
        pick(0, R.id.sexSpinner, 0);
        pick(0, R.id.rocketSpinner, 0);
        for (int id : new int[]{R.id.mythicalCheckBox, R.id.legendaryCheckBox, R.id.luckyCheckBox,
                R.id.shinyCheckBox, R.id.metCheckBox, R.id.itemCheckBox})
            tap(0, id);
        // With page 1 and the spinners cleared, only page 2's excluded terms are left.
        assertEquals("!traded&!defender&!@weather&!alolan&!costume&!eggsonly", go());
    }

    @Test
    public void pokedexForms() {
        type(0, R.id.pokedexFirst, "25");
        assertEquals("25", go());
        tap(0, R.id.upwardsRadio);
        // upwards puts a dash after the number, downwards puts it before, and to makes a range
        // such as "25-30".
        assertEquals("25-", go());
        tap(0, R.id.downwardsRadio);
        assertEquals("-25", go());
        type(0, R.id.nameField, "pikachu");
        tap(0, R.id.toRadio);
        type(0, R.id.pokedexSecond, "30");
        assertEquals("pikachu&25-30", go());
        // An empty first field drops the whole number part, and its "&".
        type(0, R.id.pokedexFirst, "");
        pick(0, R.id.typeSpinner, 1);
        assertEquals("pikachu&normal", go());
    }

    @Test
    public void statsAndKeywordSpinners() {
        String[] stars = {"", "0*", "1*", "2*", "3*", "4*"};
        for (int position = 0; position < stars.length; position++) {
            pick(0, R.id.ivSpinner, position);
            // Position p gives (p-1) stars, so position 5 gives "4*", and position 0 gives
            // nothing.
            assertEquals(stars[position], go());
        }
        pick(0, R.id.ivSpinner, 0);
        tap(0, R.id.cpToRadio);
        type(0, R.id.cpLowerField, "100");
        type(0, R.id.cpUpperField, "200");
        type(0, R.id.hpLowerField, "60");
        // CP with to makes a range; HP without to gives only its lower value, "hp60".
        assertEquals("cp100-200&hp60", go());
        // The CP and HP terms need their lower field.
        type(0, R.id.cpLowerField, "");
        type(0, R.id.hpLowerField, "");
        type(0, R.id.hpUpperField, "90");
        String[] sexes = {"", "male", "female", "genderless"};
        String[] rocket = {"", "shadow", "purified"};
        for (int position = 1; position < sexes.length; position++) {
            pick(0, R.id.sexSpinner, position);
            pick(0, R.id.rocketSpinner, position % 3);
            // Worked through: position 1 gives "male&shadow", 2 gives "female&purified", and 3
            // gives "genderless", since rocket position 0 adds nothing. The lone HP upper value of
            // 90 adds nothing either.
            assertEquals(sexes[position] + (position % 3 == 0 ? "" : "&" + rocket[position % 3]), go());
        }
    }

    @Test
    public void emptyRowStillJoinsItsNeighbours() {
        type(0, R.id.nameField, "pikachu");
        tap(0, R.id.andButton);
        tap(1, R.id.orButton);
        type(2, R.id.nameField, "mew");
        // Row 0's "pikachu" is followed by its and, then the empty row 1 adds only the "," of its
        // or, then "mew".
        assertEquals("pikachu&,mew", go());
        // An empty last row adds no operator.
        tap(2, R.id.andButton);
        assertEquals("pikachu&,mew", go());
    }
}
