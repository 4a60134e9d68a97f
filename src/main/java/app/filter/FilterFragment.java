/*
 * One filter panel in a chain of search filters, where each panel is its own fragment added to the
 * same container. Six tab buttons choose which input box is shown through selectButton, and the
 * inputs set up autocomplete lists and small visibility rules. The AND and OR buttons append a new
 * panel after this one, and ONLY removes every panel after it. All panels share the static count
 * and lists in FilterState, so each panel's currentIndex is its position in that chain. Adding or
 * removing a panel, or a change in the last panel, moves the surrounding scroll view to its
 * bottom.
 */
package app.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brabedor.pokemongosearchbuilder.R;

public class FilterFragment extends Fragment {

    /**
     * Tab buttons in left-to-right order: selectButton gives nameButton the left-edge drawable,
     * keywordButton the right-edge one and the other four the middle one.
     */
    public Button nameButton, numberButton, typeButton;
    public Button movesButton, statsButton, keywordButton;
    /**
     * Combinator buttons that store mode 0 (ONLY), 1 (AND) or 2 (OR) into FilterState.filterModes
     * at this panel's index.
     */
    public Button onlyButton, andButton, orButton;
    /**
     * Input boxes matched to tabIndex 0 to 5 in this order; selectButton leaves only the matching
     * one visible.
     */
    public ConstraintLayout nameBox, numberBox, typeBox;
    public ConstraintLayout movesBox, statsBox, keywordBox;

    /**
     * tabIndex is the last chosen tab, from 0 (name) to 5 (keyword); currentIndex is this panel's
     * position in the chain, read from FilterState.filterCount when the view is created and not
     * changed afterwards.
     */
    public int tabIndex, currentIndex;
    /**
     * tabSelected becomes true on the first tab click and stays true; hasSubFilter is true while
     * an AND or OR press has added a following panel that ONLY has not yet removed.
     */
    public boolean tabSelected = false;
    public boolean hasSubFilter = false;

    public FilterFragment() {
        // Required empty public constructor
    }

    /**
     * Highlights the given tab and shows only the box matching fragment.tabIndex, so callers must
     * set tabIndex first. A tabIndex outside 0–5 hides every box.
     */
    public static void selectButton(FilterFragment fragment, Button button) {
        // Only the first tab pick on a panel with no following panel highlights ONLY, so a panel
        // in use shows its default combinator; later picks leave the combinator buttons as they
        // are.
        if (!fragment.tabSelected && !fragment.hasSubFilter)
            fragment.onlyButton.setBackgroundResource(R.drawable.combinator_btn_left_active);
        // Every tab is reset to its inactive drawable first, so the one activated below ends up as
        // the only highlighted tab.
        fragment.nameButton.setBackgroundResource(R.drawable.filter_btn_left_inactive);
        fragment.numberButton.setBackgroundResource(R.drawable.filter_btn_middle_inactive);
        fragment.typeButton.setBackgroundResource(R.drawable.filter_btn_middle_inactive);
        fragment.movesButton.setBackgroundResource(R.drawable.filter_btn_middle_inactive);
        fragment.statsButton.setBackgroundResource(R.drawable.filter_btn_middle_inactive);
        fragment.keywordButton.setBackgroundResource(R.drawable.filter_btn_right_inactive);
        // The active drawable follows the button's position: nameButton gets the left shape,
        // keywordButton the right shape and any other tab the middle shape.
        button.setBackgroundResource(button == fragment.nameButton ? R.drawable.filter_btn_left_active :
                button == fragment.keywordButton ? R.drawable.filter_btn_right_active : R.drawable.filter_btn_middle_active);
        // Each box is checked on its own, so for tabIndex 0 to 5 exactly one box is VISIBLE; e.g.
        // tabIndex 3 shows movesBox and sets the other five to GONE.
        if (fragment.tabIndex == 0) fragment.nameBox.setVisibility(View.VISIBLE); else fragment.nameBox.setVisibility(View.GONE);
        if (fragment.tabIndex == 1) fragment.numberBox.setVisibility(View.VISIBLE); else fragment.numberBox.setVisibility(View.GONE);
        if (fragment.tabIndex == 2) fragment.typeBox.setVisibility(View.VISIBLE); else fragment.typeBox.setVisibility(View.GONE);
        if (fragment.tabIndex == 3) fragment.movesBox.setVisibility(View.VISIBLE); else fragment.movesBox.setVisibility(View.GONE);
        if (fragment.tabIndex == 4) fragment.statsBox.setVisibility(View.VISIBLE); else fragment.statsBox.setVisibility(View.GONE);
        if (fragment.tabIndex == 5) fragment.keywordBox.setVisibility(View.VISIBLE); else fragment.keywordBox.setVisibility(View.GONE);
        // Scrolls only when this is the last panel, where currentIndex equals filterCount, so the
        // box just shown is brought into view at the bottom.
        if (fragment.currentIndex == FilterState.filterCount) fragment.scrollToBottom();
        fragment.tabSelected = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_filter, container, false);

        // The creating panel raises filterCount before committing the new fragment, so the new
        // panel reads that raised value here; e.g. if the first panel has 0, an AND press raises
        // the count to 1 and the new panel gets currentIndex 1.
        currentIndex = FilterState.filterCount;
        // Appends this panel's mode slot with ONLY (0) as the default; the combinator buttons
        // later overwrite it with set(currentIndex, …), which needs an element to already exist at
        // that index.
        FilterState.filterModes.add(0);

        nameButton = view.findViewById(R.id.nameButton);
        numberButton = view.findViewById(R.id.numberButton);
        typeButton = view.findViewById(R.id.typeButton);
        movesButton = view.findViewById(R.id.movesButton);
        statsButton = view.findViewById(R.id.statsButton);
        keywordButton = view.findViewById(R.id.keywordButton);

        nameBox = view.findViewById(R.id.nameBox);
        numberBox = view.findViewById(R.id.numberBox);
        typeBox = view.findViewById(R.id.typeBox);
        movesBox = view.findViewById(R.id.movesBox);
        statsBox = view.findViewById(R.id.statsBox);
        keywordBox = view.findViewById(R.id.keywordBox);

        onlyButton = view.findViewById(R.id.onlyButton);
        andButton = view.findViewById(R.id.andButton);
        orButton = view.findViewById(R.id.orButton);

        ArrayAdapter<String> adapter;

        // Pokémon Name Tab

        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_dropdown_item_1line);
        adapter.addAll(PokemonNames.names);
        AutoCompleteTextView nameField = view.findViewById(R.id.nameField);
        // Name suggestions appear only once at least two characters have been typed.
        nameField.setThreshold(2);
        nameField.setAdapter(adapter);

        // Pokédex Number Tab

        RadioButton onlyRadio = view.findViewById(R.id.onlyRadio);
        // These locals are final because the anonymous listeners below capture them; onlyRadio is
        // not captured, so it needs no final.
        final RadioButton toRadio = view.findViewById(R.id.toRadio);
        final RadioButton upwardsRadio = view.findViewById(R.id.upwardsRadio);
        final RadioButton downwardsRadio = view.findViewById(R.id.downwardsRadio);
        final EditText pokedexSecond = view.findViewById(R.id.pokedexSecond);
        // Only the range option shows the second number field; the single, upwards and downwards
        // options hide it with GONE, so it also stops taking up space.
        onlyRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { pokedexSecond.setVisibility(View.GONE); }
        });
        toRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { pokedexSecond.setVisibility(View.VISIBLE); }
        });
        upwardsRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { pokedexSecond.setVisibility(View.GONE); }
        });
        downwardsRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { pokedexSecond.setVisibility(View.GONE); }
        });

        // Moves Tab

        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_dropdown_item_1line);
        adapter.addAll(MoveNames.moves);
        AutoCompleteTextView moveNameField = view.findViewById(R.id.moveNameField);
        // Same two-character threshold as the name field, here drawing on the move list.
        moveNameField.setThreshold(2);
        moveNameField.setAdapter(adapter);

        // Hide the availability checkbox once an extra type is picked
        final Spinner extraTypeSpinner = view.findViewById(R.id.extraTypeSpinner);
        final CheckBox extraAvailableCheckBox = view.findViewById(R.id.extraAvailableCheckBox);
        extraTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first spinner entry keeps the checkbox visible and any later entry hides it;
                // e.g. position 3 sets it to GONE, and returning to position 0 shows it again.
                if (position > 0) extraAvailableCheckBox.setVisibility(View.GONE); else extraAvailableCheckBox.setVisibility(View.VISIBLE);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Current CP Tab

        RadioButton cpOnlyRadio = view.findViewById(R.id.cpOnlyRadio);
        RadioButton cpToRadio = view.findViewById(R.id.cpToRadio);
        final EditText cpUpperField = view.findViewById(R.id.cpUpperField);
        // INVISIBLE rather than GONE keeps the upper field's space, so the row does not shift when
        // switching between a single value and a range.
        cpOnlyRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { cpUpperField.setVisibility(View.INVISIBLE); }
        });
        cpToRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { cpUpperField.setVisibility(View.VISIBLE); }
        });

        // Current HP Tab

        RadioButton hpOnlyRadio = view.findViewById(R.id.hpOnlyRadio);
        RadioButton hpToRadio = view.findViewById(R.id.hpToRadio);
        final EditText hpUpperField = view.findViewById(R.id.hpUpperField);
        // Same rule as the CP fields: the upper HP field keeps its space while hidden.
        hpOnlyRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { hpUpperField.setVisibility(View.INVISIBLE); }
        });
        hpToRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { hpUpperField.setVisibility(View.VISIBLE); }
        });

        // Keyword Tab

        final TextView page1Button = view.findViewById(R.id.page1Button);
        final TextView page2Button = view.findViewById(R.id.page2Button);
        final ConstraintLayout keywordPage1 = view.findViewById(R.id.keywordPage1);
        final ConstraintLayout keywordPage2 = view.findViewById(R.id.keywordPage2);
        // Switching pages swaps both the page tab backgrounds and which keyword page is visible;
        // the other page is set to GONE so only one takes space.
        page2Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                page1Button.setBackgroundResource(R.drawable.page_background_inactive);
                page2Button.setBackgroundResource(R.drawable.page_background_active);
                keywordPage1.setVisibility(View.GONE);
                keywordPage2.setVisibility(View.VISIBLE);
                // The keyword box can change height when pages swap, so the last panel scrolls
                // again to keep its bottom in view.
                if (currentIndex == FilterState.filterCount) scrollToBottom();
            }
        });
        page1Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                page1Button.setBackgroundResource(R.drawable.page_background_active);
                page2Button.setBackgroundResource(R.drawable.page_background_inactive);
                keywordPage1.setVisibility(View.VISIBLE);
                keywordPage2.setVisibility(View.GONE);
                if (currentIndex == FilterState.filterCount) scrollToBottom();
            }
        });

        // Traded and hatched exclude each other
        final CheckBox tradedBox = view.findViewById(R.id.tradedCheckBox);
        final CheckBox hatchedBox = view.findViewById(R.id.hatchedCheckBox);
        // Unchecking the other box fires its own listener too, but that box is then unchecked, so
        // its listener changes nothing and the pair never loops.
        tradedBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (tradedBox.isChecked()) hatchedBox.setChecked(false);
            }
        });
        hatchedBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (hatchedBox.isChecked()) tradedBox.setChecked(false);
            }
        });

        // Select Button Listeners

        nameButton.setOnClickListener(new View.OnClickListener() {
            // Each tab listener sets tabIndex before calling selectButton, which reads it to pick
            // the visible box.
            public void onClick(View v) { tabIndex = 0; selectButton(FilterFragment.this, nameButton);}
        });

        numberButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { tabIndex = 1; selectButton(FilterFragment.this, numberButton);}
        });

        typeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { tabIndex = 2; selectButton(FilterFragment.this, typeButton);}
        });

        movesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { tabIndex = 3; selectButton(FilterFragment.this, movesButton);}
        });

        statsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { tabIndex = 4; selectButton(FilterFragment.this, statsButton);}
        });

        keywordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { tabIndex = 5; selectButton(FilterFragment.this, keywordButton);}
        });

        // Combinator Buttons

        onlyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onlyButton.setBackgroundResource(R.drawable.combinator_btn_left_active);
                andButton.setBackgroundResource(R.drawable.combinator_btn_middle_inactive);
                orButton.setBackgroundResource(R.drawable.combinator_btn_right_inactive);
                // ONLY stores mode 0 in every case; only a panel that has a following panel also
                // trims the chain.
                FilterState.filterModes.set(currentIndex, 0);
                if (hasSubFilter) {
                    // Remove every filter that was chained after this one
                    while (FilterState.filterCount > currentIndex) {
                        Fragment last = getActivity().getSupportFragmentManager()
                                .findFragmentByTag("filter" + FilterState.filterCount);
                        // Each removal is its own transaction, committed before the count is
                        // lowered for the next tag lookup.
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.remove(last);
                        transaction.commit();
                        // remove(int) drops the element at index filterCount, not a matching
                        // value, so filterTags must hold an element at that index.
                        FilterState.filterTags.remove(FilterState.filterCount);
                        --FilterState.filterCount;
                    }
                    // Clearing the flag lets a later AND or OR press add a new following panel.
                    FilterFragment.this.hasSubFilter = false;
                    scrollToBottom();
                }
            }
        });

        andButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onlyButton.setBackgroundResource(R.drawable.combinator_btn_left_inactive);
                andButton.setBackgroundResource(R.drawable.combinator_btn_middle_active);
                orButton.setBackgroundResource(R.drawable.combinator_btn_right_inactive);
                // AND stores mode 1; if a following panel already exists it is kept and only the
                // mode changes, so switching between AND and OR never adds a second panel.
                FilterState.filterModes.set(currentIndex, 1);
                if (!hasSubFilter) {
                    // The count is raised before the tag is built, so the new panel is tagged
                    // "filter" plus the new count, the same number it reads as currentIndex in its
                    // onCreateView.
                    FilterState.filterCount++;
                    String tag = "filter" + FilterState.filterCount;
                    Fragment filterFragment = new FilterFragment();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.searchContainer, filterFragment, tag);
                    transaction.commit();
                    // Adds the new panel's tag slot as an empty string; ONLY later removes this
                    // slot by index.
                    FilterState.filterTags.add("");
                    hasSubFilter = true;
                    scrollToBottom();
                }
            }
        });

        orButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onlyButton.setBackgroundResource(R.drawable.combinator_btn_left_inactive);
                andButton.setBackgroundResource(R.drawable.combinator_btn_middle_inactive);
                orButton.setBackgroundResource(R.drawable.combinator_btn_right_active);
                // OR stores mode 2 and otherwise behaves exactly like AND.
                FilterState.filterModes.set(currentIndex, 2);
                if (!hasSubFilter) {
                    FilterState.filterCount++;
                    String tag = "filter" + FilterState.filterCount;
                    Fragment filterFragment = new FilterFragment();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.searchContainer, filterFragment, tag);
                    transaction.commit();
                    FilterState.filterTags.add("");
                    hasSubFilter = true;
                    scrollToBottom();
                }
            }
        });

        return view;
    }

    public final void scrollToBottom() {
        // The scroll view is looked up in the hosting activity rather than in this fragment's
        // view, so the fragment must be attached when this is called.
        final ScrollView scrollView = getActivity().findViewById(R.id.scrollView);
        // The 100 ms delay lets visibility changes and fragment commits made just before, which
        // run later on the main thread, be laid out before fullScroll measures the content.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100L);
    }
}
