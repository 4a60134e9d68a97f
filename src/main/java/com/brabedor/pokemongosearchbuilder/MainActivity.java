package com.brabedor.pokemongosearchbuilder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.filter.FilterFragment;
import app.filter.FilterState;

/**
 * Suppresses the null warnings from the chained findViewById, getView and getSelectedItem calls
 * below. The layouts are expected to contain every id that is looked up.
 */
@SuppressWarnings("ConstantConditions")
public class MainActivity extends AppCompatActivity {

    /**
     * This is the lowest filter index that the Go loop visits. It is copied from
     * FilterState.filterCount only in the first onCreate. If the activity is recreated, it keeps
     * the int default of 0.
     */
    public int filterCount;
    /**
     * This accumulates the result while Go runs. It must be empty when each press starts, because
     * the loop treats empty as "no later filter has produced text yet".
     */
    public String searchString = "";

    /**
     * Builds the first filter and wires up the Go, Reset and copy-to-clipboard handlers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Grab layout that holds search string
        final ConstraintLayout searchBox = findViewById(R.id.searchStringBox);

        //Check if a filter fragment is already started
        if (!FilterState.enabled){
            //Add the initial filter to the filter container
            filterCount = FilterState.filterCount;
            // The static FilterState.enabled guard keeps this to one run per process. On
            // recreation, such as rotation, the FragmentManager restores the existing filter
            // fragments by itself. Adding another here would stack a second "filter0".
            Fragment newContent = new FilterFragment();
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            // The tag must be "filter" plus the index, because Go and Reset find fragments by
            // building "filter" + i.
            transaction.add(R.id.searchContainer, newContent, "filter0");
            transaction.commit();

            //Add initial filter tag to list
            FilterState.filterTags.add("");

            // This is set only after the fragment and its tag entry exist. The static field
            // outlives this activity instance.
            FilterState.enabled = true;
        }

        //When the Go button is pushed
        (findViewById(R.id.goButton)).setOnClickListener(new View.OnClickListener() {
            // Walks the filters from the highest index down, prepending each one's text, so the
            // final string reads in order filter0, filter1, and so on. For example, filter0 gives
            // "a", filter1 gives "b" and filter0's mode is 2. At i=1 the string becomes "b". At
            // i=0 "," is prepended, then "a", giving "a,b".
            @Override
            public void onClick(View view) {
                //Set the layout from earlier to visible
                searchBox.setVisibility(View.VISIBLE);

                //Run the "build string" process backwards for all filter fragments
                for (int i = FilterState.filterCount; i >= filterCount; i--) {
                    //Get the fragment associated with the tag
                    String fragmentTag = "filter" + i;
                    // Every tag from filterCount up to FilterState.filterCount must have a
                    // fragment with a created view. A missing one makes the getView() calls below
                    // throw.
                    Fragment tempFrag = getSupportFragmentManager().findFragmentByTag(fragmentTag);

                    // The mode stored at index i joins filter i to the text already built from the
                    // filters after it, so the last filter's mode is never read. A mode other than
                    // 1 or 2 adds no separator, and the two texts run together. A filter that
                    // produces no text of its own still has its operator prepended when later
                    // filters produced text.
                    String filterTypeString = "";

                    //If there is already a search string built from previous filters
                    if (!searchString.equals("")) {
                        //Set modifier string to represent filter operator (AND, OR)
                        if (FilterState.filterModes.get(i) == 1) {
                            //AND filter
                            filterTypeString = "&";
                        } else if (FilterState.filterModes.get(i) == 2) {
                            //OR filter
                            filterTypeString = ",";
                        }
                        //Append old string to selected operator requirement
                        searchString = filterTypeString + searchString;
                    }

                    //Get name string
                    String tempString = ((AutoCompleteTextView) tempFrag.getView().findViewById(R.id.nameField)).getText().toString();
                    // "+" is added only when a name was typed. With Exclude also checked, the
                    // order is "!+name".
                    String over1Gen = "";

                    //If Required Evolution is checked and if name exists
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.evolutionCheckBox)).isChecked() && !tempString.equals("")) {
                        over1Gen = "+";
                    }
                    //Add "!" to the front if Exclude filter is checked and name exists
                    tempString = ((((CheckBox) tempFrag.getView().findViewById(R.id.nameExcludeCheckBox)).isChecked() && !tempString.equals("")) ? "!" : "") + over1Gen + tempString;


                    //Get pokedex range string
                    String tempString2 = "";
                    // Field text is used as typed, with no number parsing or range checks.
                    String fieldOneString = ((TextView) tempFrag.getView().findViewById(R.id.pokedexFirst)).getText().toString();
                    String fieldTwoString = ((TextView) tempFrag.getView().findViewById(R.id.pokedexSecond)).getText().toString();
                    RadioGroup radioGroupTemp =  tempFrag.getView().findViewById(R.id.numberOpRadioGroup);
                    String numberExcludeString = "";

                    // One exclude flag covers the single number and all three range forms.
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.numberExcludeCheckBox)).isChecked()){
                        numberExcludeString = "!";
                    }

                    //Handling checked radio buttons
                    if (radioGroupTemp.getCheckedRadioButtonId() == tempFrag.getView().findViewById(R.id.onlyRadio).getId()){
                        //If only is selected
                        tempString2 = numberExcludeString + fieldOneString;
                    } else if (radioGroupTemp.getCheckedRadioButtonId() == tempFrag.getView().findViewById(R.id.toRadio).getId()){
                        //If to is selected
                        tempString2 = numberExcludeString + fieldOneString + "-" + fieldTwoString;
                    } else if (radioGroupTemp.getCheckedRadioButtonId() == tempFrag.getView().findViewById(R.id.upwardsRadio).getId()){
                        //If upwards is selected
                        tempString2 = numberExcludeString + fieldOneString + "-";
                    } else if (radioGroupTemp.getCheckedRadioButtonId() == tempFrag.getView().findViewById(R.id.downwardsRadio).getId()){
                        //If downwards is selected
                        tempString2 =  numberExcludeString + "-" + fieldOneString;
                    }
                    // The separator is added before the blank check below, so an empty first field
                    // also drops it.
                    if (!tempString.equals("")){
                        tempString2 = "&" + tempString2;
                    }
                    // An empty first field removes the whole pokedex part, even when "to" is
                    // selected and the second field is filled. With "to" and an empty second
                    // field, the result is "N-", the same as "upwards".
                    if (fieldOneString.equals("")){
                        //If the first number field is empty
                        tempString2 = ("");
                    }


                    //Get type string
                    String typeName = ((Spinner) tempFrag.getView().findViewById(R.id.typeSpinner)).getSelectedItem().toString();
                    String exclTypeString = "";

                    //If Exclude filter is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.typeExcludeCheckBox)).isChecked()){
                        //Add "!" to the front
                        exclTypeString = "!";
                    }
                    // An empty spinner item means no type. Exclude alone then produces nothing,
                    // because the check below clears it.
                    String tempString3 = exclTypeString + typeName;
                    // This adds "&" only when the name or pokedex part produced text, so the
                    // filter never starts with "&".
                    if (!tempString.equals("") || !tempString2.equals("")){
                        tempString3 = "&" + tempString3;
                    }
                    if (typeName.equals("")){
                        //If no type is selected
                        tempString3 = "";
                    }


                    //Get move excluded tab string
                    String tempString4 = "";
                    // One exclude flag is applied to every move term in this tab: name, move type,
                    // the "@1", "@2" and "@3" slots, and "@move".
                    String moveExcludeString = "";
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.moveExcludeCheckBox)).isChecked()){
                        //Add "!" to the front
                        moveExcludeString = "!";
                    }

                    //Get move name string
                    tempString4 = ((AutoCompleteTextView) tempFrag.getView().findViewById(R.id.moveNameField)).getText().toString();
                    // The move name gets "@" only when it is non-empty. An empty field adds
                    // nothing, whatever the exclude box says.
                    if (!tempString4.equals("")){
                        tempString4 = moveExcludeString + "@" + tempString4;
                    }


                    //Get move type string
                    String tempString5 = ((Spinner) tempFrag.getView().findViewById(R.id.moveTypeSpinner)).getSelectedItem().toString();
                    if (!tempString5.equals("")){
                        tempString5 = moveExcludeString + "@" + tempString5;
                    }


                    //Get fast move type string
                    String tempString6 = ((Spinner) tempFrag.getView().findViewById(R.id.fastTypeSpinner)).getSelectedItem().toString();
                    if (!tempString6.equals("")){
                        // The digit after "@" is fixed per spinner: fast uses 1, charged 2,
                        // special 3.
                        tempString6 = moveExcludeString + "@1" + tempString6;
                    }


                    //Get charged move type string
                    String tempString7 = ((Spinner) tempFrag.getView().findViewById(R.id.chargeTypeSpinner)).getSelectedItem().toString();
                    if (!tempString7.equals("")){
                        tempString7 = moveExcludeString + "@2" + tempString7;
                    }


                    //Get special move type string
                    String tempString8 = ((Spinner) tempFrag.getView().findViewById(R.id.extraTypeSpinner)).getSelectedItem().toString();
                    if (!tempString8.equals("")){
                        tempString8 = moveExcludeString + "@3" + tempString8;
                    }


                    //Get available move string
                    String tempString9 = "";
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.extraAvailableCheckBox)).isChecked()){
                        tempString9 = moveExcludeString + "@move";
                    }


                    //Build all move strings into one big move string, joining the filled ones with "&"
                    String moveString = "";
                    if (tempString4.equals("")){
                        //If move field empty
                        tempString4 = "";
                    }
                    // This is the join rule used by every tab. A term is appended with "&" only if
                    // text is already there, and otherwise it becomes the start. Empty terms never
                    // leave a doubled, leading or trailing "&". For example, "@a", "", "@1b" gives
                    // "@a&@1b".
                    if (!tempString4.equals("") && !tempString5.equals("")){
                        moveString = tempString4 + "&" + tempString5;
                    } else if (!tempString4.equals("")){
                        moveString = tempString4;
                    } else {
                        moveString = tempString5;
                    }
                    if (!moveString.equals("") && !tempString6.equals("")){
                        moveString = moveString + "&" + tempString6;
                    } else if (moveString.equals("")){
                        moveString = tempString6;
                    }
                    if (!moveString.equals("") && !tempString7.equals("")){
                        moveString = moveString + "&" + tempString7;
                    } else if (moveString.equals("")){
                        moveString = tempString7;
                    }
                    if (!moveString.equals("") && !tempString8.equals("")){
                        moveString = moveString + "&" + tempString8;
                    } else if (moveString.equals("")){
                        moveString = tempString8;
                    }
                    if (!moveString.equals("") && !tempString9.equals("")){
                        moveString = moveString + "&" + tempString9;
                    } else if (moveString.equals("")){
                        moveString = tempString9;
                    }
                    // The tab gets a leading "&" only when a section before it in the same filter
                    // produced text. Adding a section means extending every later check of this
                    // kind.
                    if ((!tempString.equals("") || !tempString2.equals("") || !tempString3.equals("")) && !moveString.equals("")){
                        //If other filter tabs are filled
                        moveString = "&" + moveString;
                    }


                    //Get IV exclude string
                    String tempString10 = "";
                    // This exclude flag is shared by the IV, CP and HP terms. IV spinner positions
                    // 1 to 5 map to "0*" to "4*". Position 0, and any other position, adds no IV
                    // term.
                    String ivExcludeString = "";
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.statsExcludeCheckBox)).isChecked()){
                        //Add "!" to the front
                        ivExcludeString = "!";
                    }

                    //Get IV string
                    if (((Spinner) tempFrag.getView().findViewById(R.id.ivSpinner)).getSelectedItemPosition() == 1){
                        //0 star appraisal
                        tempString10 = ivExcludeString + "0*";
                    } else if (((Spinner) tempFrag.getView().findViewById(R.id.ivSpinner)).getSelectedItemPosition() == 2){
                        //1 star appraisal
                        tempString10 = ivExcludeString + "1*";
                    } else if (((Spinner) tempFrag.getView().findViewById(R.id.ivSpinner)).getSelectedItemPosition() == 3){
                        //2 star appraisal
                        tempString10 = ivExcludeString + "2*";
                    } else if (((Spinner) tempFrag.getView().findViewById(R.id.ivSpinner)).getSelectedItemPosition() == 4){
                        //3 star appraisal
                        tempString10 = ivExcludeString + "3*";
                    } else if (((Spinner) tempFrag.getView().findViewById(R.id.ivSpinner)).getSelectedItemPosition() == 5){
                        //4 star appraisal
                        tempString10 = ivExcludeString + "4*";
                    }


                    //Get CP fields string
                    String tempString11 = ((TextView) tempFrag.getView().findViewById(R.id.cpLowerField)).getText().toString();
                    String tempString12 = ((TextView) tempFrag.getView().findViewById(R.id.cpUpperField)).getText().toString();
                    RadioGroup cpRadioGroup =  tempFrag.getView().findViewById(R.id.cpOpRadioGroup);
                    String tempString13 = "";

                    // A CP term needs the lower field. With "to" and an empty upper field, the
                    // result is "cpN-". With neither radio button checked, nothing is added.
                    if (!tempString11.equals("")){
                        //If the lower cp field is filled
                        if (cpRadioGroup.getCheckedRadioButtonId() == tempFrag.getView().findViewById(R.id.cpOnlyRadio).getId()){
                            //If cp only is selected
                            tempString13 = ivExcludeString + "cp" + tempString11;
                        } else if (cpRadioGroup.getCheckedRadioButtonId() == tempFrag.getView().findViewById(R.id.cpToRadio).getId()){
                            //If cp to is selected
                            tempString13 = ivExcludeString + "cp" + tempString11 + "-" + tempString12;
                        }
                    }


                    //Get HP fields string
                    String tempString14 = ((TextView) tempFrag.getView().findViewById(R.id.hpLowerField)).getText().toString();
                    String tempString15 = ((TextView) tempFrag.getView().findViewById(R.id.hpUpperField)).getText().toString();
                    RadioGroup hpRadioGroup =  tempFrag.getView().findViewById(R.id.hpOpRadioGroup);
                    String tempString16 = "";
                    // Follows the same rules as CP. For example, exclude, lower 10, "to" and upper
                    // 50 give "!hp10-50".
                    if (!tempString14.equals("")){
                        //If the lower hp field is filled
                        if (hpRadioGroup.getCheckedRadioButtonId() == tempFrag.getView().findViewById(R.id.hpOnlyRadio).getId()){
                            //If hp only is selected
                            tempString16 = ivExcludeString + "hp" + tempString14;
                        } else if (hpRadioGroup.getCheckedRadioButtonId() == tempFrag.getView().findViewById(R.id.hpToRadio).getId()){
                            //If hp to is selected
                            tempString16 = ivExcludeString + "hp" + tempString14 + "-" + tempString15;
                        }
                    }


                    //Build all stats strings into one big stats string, joining the filled ones with "&"
                    String statsString = "";
                    if (tempString10.equals("")){
                        //If stats fields empty
                        tempString10 = "";
                    }
                    // Joins IV, CP and HP in that order, using the same rule as the move tab.
                    if (!tempString10.equals("") && !tempString13.equals("")){
                        statsString = tempString10 + "&" + tempString13;
                    } else if (!tempString10.equals("")){
                        statsString = tempString10;
                    } else {
                        statsString = tempString13;
                    }
                    if (!statsString.equals("") && !tempString16.equals("")){
                        statsString = statsString + "&" + tempString16;
                    } else if (statsString.equals("")){
                        statsString = tempString16;
                    }
                    // Adds a leading "&" only if the name, pokedex, type or move sections produced
                    // text.
                    if ((!tempString.equals("") || !tempString2.equals("") || !tempString3.equals("") || !moveString.equals("")) && !statsString.equals("")){
                        //If other filter tabs are filled
                        statsString = "&" + statsString;
                    }


                    //Top Keyword (1) Tab ////////////////////////////////////////////////////////////
                    //Top Keyword (1) Tab ////////////////////////////////////////////////////////////


                    //Get keywords mod string
                    String keywordsModString = "";
                    // One exclude flag covers every keyword in this tab, including sex and the
                    // shadow or purified choice.
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.keyword1ExcludeCheckBox)).isChecked()){
                        //Add "!" to the front
                        keywordsModString = "!";
                    }


                    //Get sex string
                    String tempString17 = ((Spinner) tempFrag.getView().findViewById(R.id.sexSpinner)).getSelectedItem().toString();
                    // The spinner is matched on its displayed text. Renaming an item in the
                    // resources silently changes what is emitted here.
                    if (tempString17.equals("Male")){
                        //Add "male" to the front
                        tempString17 = keywordsModString + "male";
                    } else if (tempString17.equals("Female")){
                        //Add "female" to the front
                        tempString17 = keywordsModString + "female";
                    } else if (tempString17.equals("Genderless")){
                        //Add "genderless" to the front
                        tempString17 = keywordsModString + "genderless";
                    }


                    //Get rocket string
                    String tempString18 = ((Spinner) tempFrag.getView().findViewById(R.id.rocketSpinner)).getSelectedItem().toString();
                    // Matched on the displayed text, like the sex spinner.
                    if (tempString18.equals("Shadow")){
                        //Add "shadow" to the front
                        tempString18 = keywordsModString + "shadow";
                    } else if (tempString18.equals("Purified")){
                        //Add "purified" to the front
                        tempString18 = keywordsModString + "purified";
                    }


                    //Get mythical string
                    String tempString19 = "";
                    //If mythical checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.mythicalCheckBox)).isChecked()){
                        tempString19 = keywordsModString + "mythical";
                    }


                    //Get legendary string
                    String tempString20 = "";
                    //If legendary checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.legendaryCheckBox)).isChecked()){
                        tempString20 = keywordsModString + "legendary";
                    }


                    //Get lucky string
                    String tempString21 = "";
                    //If lucky checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.luckyCheckBox)).isChecked()){
                        tempString21 = keywordsModString + "lucky";
                    }


                    //Get shiny string
                    String tempString22 = "";
                    //If shiny checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.shinyCheckBox)).isChecked()){
                        tempString22 = keywordsModString + "shiny";
                    }


                    //Get met string
                    String tempString23 = "";
                    //If met checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.metCheckBox)).isChecked()){
                        tempString23 = keywordsModString + "evolve";
                    }


                    //Get item string
                    String tempString24 = "";
                    //If item checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.itemCheckBox)).isChecked()){
                        tempString24 = keywordsModString + "item";
                    }


                    //Build all top keyword strings into one big top keyword string, joining the filled ones with "&"
                    String topKeywordString = "";
                    if (tempString17.equals("")){
                        //If top keyword fields empty
                        tempString17 = "";
                    }
                    // Joins sex, shadow or purified, then the checkboxes in on-screen order, with
                    // the same "&" rule.
                    if (!tempString17.equals("") && !tempString18.equals("")){
                        topKeywordString = tempString17 + "&" + tempString18;
                    } else if (!tempString17.equals("")){
                        topKeywordString = tempString17;
                    } else {
                        topKeywordString = tempString18;
                    }
                    if (!topKeywordString.equals("") && !tempString19.equals("")){
                        topKeywordString = topKeywordString + "&" + tempString19;
                    } else if (topKeywordString.equals("")){
                        topKeywordString = tempString19;
                    }
                    if (!topKeywordString.equals("") && !tempString20.equals("")){
                        topKeywordString = topKeywordString + "&" + tempString20;
                    } else if (topKeywordString.equals("")){
                        topKeywordString = tempString20;
                    }
                    if (!topKeywordString.equals("") && !tempString21.equals("")){
                        topKeywordString = topKeywordString + "&" + tempString21;
                    } else if (topKeywordString.equals("")){
                        topKeywordString = tempString21;
                    }
                    if (!topKeywordString.equals("") && !tempString22.equals("")){
                        topKeywordString = topKeywordString + "&" + tempString22;
                    } else if (topKeywordString.equals("")){
                        topKeywordString = tempString22;
                    }
                    if (!topKeywordString.equals("") && !tempString23.equals("")){
                        topKeywordString = topKeywordString + "&" + tempString23;
                    } else if (topKeywordString.equals("")){
                        topKeywordString = tempString23;
                    }
                    if (!topKeywordString.equals("") && !tempString24.equals("")){
                        topKeywordString = topKeywordString + "&" + tempString24;
                    } else if (topKeywordString.equals("")){
                        topKeywordString = tempString24;
                    }
                    // Adds a leading "&" only if any earlier section of this filter produced text.
                    if ((!tempString.equals("") || !tempString2.equals("") || !tempString3.equals("") || !moveString.equals("") || !statsString.equals("")) && !topKeywordString.equals("")){
                        //If other filter tabs are filled
                        topKeywordString = "&" + topKeywordString;
                    }


                    //Bottom Keyword (2) Tab ////////////////////////////////////////////////////////////
                    //Bottom Keyword (2) Tab ////////////////////////////////////////////////////////////


                    //Get keywords mod string
                    String keywordsModString2 = "";
                    // This exclude flag is separate from the top tab's, so the two keyword tabs
                    // can be negated independently.
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.keyword2ExcludeCheckBox)).isChecked()){
                        //Add "!" to the front
                        keywordsModString2 = "!";
                    }

                    //Get traded string
                    String tempString25 = "";
                    //If traded checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.tradedCheckBox)).isChecked()){
                        tempString25 = keywordsModString2 + "traded";
                    }


                    //Get hatched string
                    String tempString26 = "";
                    //If hatched checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.hatchedCheckBox)).isChecked()){
                        tempString26 = keywordsModString2 + "hatched";
                    }


                    //Get gym string
                    String tempString27 = "";
                    //If gym checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.gymCheckBox)).isChecked()){
                        tempString27 = keywordsModString2 + "defender";
                    }


                    //Get weather string
                    String tempString28 = "";
                    //If weather checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.weatherCheckBox)).isChecked()){
                        tempString28 = keywordsModString2 + "@weather";
                    }


                    //Get alolan string
                    String tempString29 = "";
                    //If alolan checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.alolanCheckBox)).isChecked()){
                        tempString29 = keywordsModString2 + "alolan";
                    }


                    //Get event string
                    String tempString30 = "";
                    //If event checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.eventCheckBox)).isChecked()){
                        tempString30 = keywordsModString2 + "costume";
                    }


                    //Get baby string
                    String tempString31 = "";
                    //If baby checkbox is checked
                    if (((CheckBox) tempFrag.getView().findViewById(R.id.babyCheckBox)).isChecked()){
                        tempString31 = keywordsModString2 + "eggsonly";
                    }


                    //Build all bottom keyword strings into one big bottom keyword string, joining the filled ones with "&"
                    String bottomKeywordString = "";
                    if (tempString25.equals("")){
                        //If bottom keyword fields empty
                        tempString25 = "";
                    }
                    // Joins the bottom keywords in checkbox order, with the same "&" rule.
                    if (!tempString25.equals("") && !tempString26.equals("")){
                        bottomKeywordString = tempString25 + "&" + tempString26;
                    } else if (!tempString25.equals("")){
                        bottomKeywordString = tempString25;
                    } else {
                        bottomKeywordString = tempString26;
                    }
                    if (!bottomKeywordString.equals("") && !tempString27.equals("")){
                        bottomKeywordString = bottomKeywordString + "&" + tempString27;
                    } else if (bottomKeywordString.equals("")){
                        bottomKeywordString = tempString27;
                    }
                    if (!bottomKeywordString.equals("") && !tempString28.equals("")){
                        bottomKeywordString = bottomKeywordString + "&" + tempString28;
                    } else if (bottomKeywordString.equals("")){
                        bottomKeywordString = tempString28;
                    }
                    if (!bottomKeywordString.equals("") && !tempString29.equals("")){
                        bottomKeywordString = bottomKeywordString + "&" + tempString29;
                    } else if (bottomKeywordString.equals("")){
                        bottomKeywordString = tempString29;
                    }
                    if (!bottomKeywordString.equals("") && !tempString30.equals("")){
                        bottomKeywordString = bottomKeywordString + "&" + tempString30;
                    } else if (bottomKeywordString.equals("")){
                        bottomKeywordString = tempString30;
                    }
                    if (!bottomKeywordString.equals("") && !tempString31.equals("")){
                        bottomKeywordString = bottomKeywordString + "&" + tempString31;
                    } else if (bottomKeywordString.equals("")){
                        bottomKeywordString = tempString31;
                    }
                    // This is the last section, so it checks all six earlier ones. For example,
                    // name "pikachu", pokedex "to" 1 to 151 and type "fire" build
                    // "pikachu&1-151&fire" before any keyword part.
                    if ((!tempString.equals("") || !tempString2.equals("") || !tempString3.equals("") || !moveString.equals("") || !statsString.equals("")
                            || !topKeywordString.equals("")) && !bottomKeywordString.equals("")){
                        //If other filter tabs are filled
                        bottomKeywordString = "&" + bottomKeywordString;
                    }


                    //Adds tab string to the search string
                    searchString = tempString + tempString2 + tempString3 + moveString + statsString + topKeywordString + bottomKeywordString + searchString;
                }
                //Set search string to the text field
                ((TextView) findViewById(R.id.stringText)).setText(searchString);
                // Cleared after display so the next press starts from empty. Otherwise the old
                // text would be treated as output from later filters.
                searchString = "";
            }
        });

        //When the Reset Button is pushed
        (findViewById(R.id.resetButton)).setOnClickListener(new View.OnClickListener() {
            // Hides the result and returns to a single new "filter0".
            @Override
            public void onClick(View view) {
                //Collapse the layout
                searchBox.setVisibility(View.GONE);

                //Delete all filters except for the first one
                while (FilterState.filterCount > 0){
                    //Get the fragment associated with the tag
                    String fragmentTag = "filter" + FilterState.filterCount;
                    //Find the fragment
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                    //Remove the fragment
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // The fragment for each index above 0 must exist, or remove() receives null.
                    // Commits run asynchronously, so views disappear after this handler returns.
                    transaction.remove(fragment);
                    transaction.commit();

                    //Remove filter tag from list
                    FilterState.filterTags.remove(FilterState.filterCount);

                    // The decrement comes after the list removal, so the index removed always
                    // equals the tag number. filterTags then ends with just the entry for
                    // "filter0".
                    FilterState.filterCount--;
                }

                // Only "filter0" is left at this point. This activity's filterCount field is not
                // changed by Reset.
                String fragmentTag = "filter" + FilterState.filterCount;
                final Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                //Remove the remaining fragment
                transaction.remove(fragment);


                //Add a new fragment with the same tag
                Fragment newContent = new FilterFragment();
                // Remove and add share one transaction, so the container is never left without a
                // filter. The new fragment has fresh, empty widgets and keeps the "filter0" tag
                // that the Go loop looks up.
                transaction.add(R.id.searchContainer, newContent, "filter0");
                transaction.commit();

            }
                    });

        //When the String Text is pushed
        final TextView stringText = findViewById(R.id.stringText);
        // Tapping the result copies exactly the text last shown by Go.
        stringText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Put string text into clipboard
                String textString = stringText.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // "Search String" is only the clip's description. The copied content is
                // textString.
                ClipData clip = ClipData.newPlainText("Search String", textString);
                clipboard.setPrimaryClip(clip);
                // The application context lets the toast show without holding onto this activity.
                Toast.makeText(getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });


    }

}
