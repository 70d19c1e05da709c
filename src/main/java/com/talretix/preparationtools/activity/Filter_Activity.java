/*
 * Runs a filter screen with four groups (price, subject, stage and grade) shown in an
 * ExpandableListView, whose adapter and group-click listener read the lists and fields here.
 * onCreate builds the lists and attaches the adapter. It then turns the launching intent's extras
 * into display names through Dictionary and writes them into selectedValues as the group
 * summaries. Every option tap arrives at onClick, which stores the option's text, collapses its
 * group, keeps stage and grade consistent through stageIndex and gradeIndex, and refreshes the
 * list. Confirm returns the four selected strings with RESULT_OK, while cancel just finishes.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.BaseViewHolder;
import com.talretix.preparationtools.utils.Dictionary;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 混动筛选界面
 */
public class Filter_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Its expansion is driven by Filter_Activity$1, and groups are collapsed from onClick after
     * each choice.
     */
    ExpandableListView expandableList;


    RelativeLayout cancelLayout, confirmLayout;


    private Filter_Activity$ExpandableAdapter adapter;


    /**
     * Holds one display string per group in the order price, subject, stage, grade; an empty
     * string means nothing is chosen. The adapter shows these as header summaries, and confirm
     * returns them.
     */
    List<String> selectedValues;

    /**
     * Header titles, indexed the same way as selectedValues.
     */
    List<String> groupTitles;

    /**
     * Holds one list per group, each with a single comma-joined string, which gives every group
     * exactly one child panel.
     */
    List<List<String>> childOptions;

    /**
     * Bound by findPriceView each time the adapter inflates the price panel, so they stay null
     * until that group is first shown and afterwards point at the newest panel.
     */
    TextView priceOption1, priceOption2, priceOption3, priceOption4,
            priceOption5, priceOption6;


    /**
     * Subject option views, bound the same way by findSubjectView.
     */
    TextView subjectOption5;


    TextView subjectOption6;

    TextView subjectOption7;

    TextView subjectOption8;

    TextView subjectOption9;

    TextView subjectOption10;

    TextView subjectOption11;

    TextView subjectOption12;

    TextView subjectOption1, subjectOption2, subjectOption3, subjectOption4;
    /**
     * Stage option views bound by findXueDuanView; stageOption1 maps to stageIndex 0 in onClick.
     */
    TextView stageOption1, stageOption2,
            stageOption3, stageOption4;
    /**
     * Grade option views bound by findNianJiView; which of them are set depends on the layout
     * picked for the current stageIndex.
     */
    TextView gradeOption1, gradeOption2, gradeOption3,
            gradeOption4, gradeOption5, gradeOption6, gradeOption7,
            gradeOption8, gradeOption9, gradeOption10, gradeOption11,
            gradeOption12, gradeOption13;

    /**
     * The last group header tapped, written by Filter_Activity$1; it is -1 until the first tap.
     */
    int expandedGroup = -1;
    /**
     * Current choice texts; onCreate turns a missing one into an empty string.
     */
    private String price;
    private String subject;
    private String stage;
    private String grade;

    /**
     * 0 means no specific stage, 1 means 小学, 2 means 初中 and 3 means 高中; the value is -1 until set.
     * The adapter uses it to pick the grade layout, and isGradeValidForStage checks grades against
     * it.
     */
    int stageIndex = -1;
    /**
     * Position of the chosen grade from 0 to 11, where 0–5 belong to stage 1, 6–8 to stage 2 and
     * 9–11 to stage 3; it is -1 for gradeOption1 or when no grade is set.
     */
    int gradeIndex = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        expandableList = (ExpandableListView) findViewById(R.id.expandableList);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancelLayout);
        confirmLayout = (RelativeLayout) findViewById(R.id.confirmLayout);

        cancelLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);

        // Hides the list's built-in indicator, since the group layout draws its own arrow.
        expandableList.setGroupIndicator(null);

        // Must run before the adapter is created and before the set calls below, because set on an
        // empty list would throw IndexOutOfBoundsException.
        initFilterOptions();

        // The same activity is passed twice: once as the owner of the shared lists and click
        // handler, and once as the Context for inflation.
        adapter = new Filter_Activity$ExpandableAdapter(this, Filter_Activity.this);

        expandableList.setAdapter(adapter);

        expandableList.setOnGroupClickListener(new Filter_Activity$1(this));

        String[] priceRange = getIntent().getStringArrayExtra("price");
        if (price != null) {
            String priceText = priceRange[0] + "," + priceRange[1];
        }

        // A missing price extra leaves price null, so its summary stays empty.
        if (priceRange != null) {
            price = Dictionary.getPriceRangeName(priceRange);
        }
        // getIntExtra yields 0 when an extra is absent; whatever Dictionary returns for that id
        // decides the summary, and a null result is handled below.
        subject = Dictionary.getSubjectName(getIntent().getIntExtra("subject", 0));
        stage = Dictionary.getStageName(getIntent().getIntExtra("stages", 0));
        grade = Dictionary.getGradeName(getIntent().getIntExtra("grade", 0));

        CLog.d(simpleName, "price = " + price + ",sub = " + subject + ",sta = " + stage + ",gra = " + grade);

        // A null name becomes an empty string and leaves the placeholder summary; any other name
        // is shown as the header summary.
        if (price == null) {
            price = "";
        } else {
            selectedValues.set(0, price);
        }
        if (subject == null) {
            subject = "";
        } else {
            selectedValues.set(1, subject);
        }
        // With no stage, stageIndex becomes 0 so the adapter uses the full grade layout. A name
        // other than the three listed leaves stageIndex at -1, which also falls back to that
        // layout.
        if (stage == null) {
            stage = "";
            stageIndex = 0;
        } else {
            if (stage.equals("小学")) {
                stageIndex = 1;
            } else if (stage.equals("初中")) {
                stageIndex = 2;
            } else if (stage.equals("高中")) {
                stageIndex = 3;
            }
            selectedValues.set(2, stage);
        }
        if (grade == null) {
            grade = "";
        } else {
            // For example, a grade extra of 7 gives gradeIndex 6, the same index gradeOption8
            // sets, which isGradeValidForStage places under stage 2.
            selectedValues.set(3, grade);
            // Grade ids 1–12 run in the order of gradeIndex 0–11.
            gradeIndex = getIntent().getIntExtra("grade", 0) - 1;
        }

        // Redraws the headers so the summaries set above appear.
        adapter.notifyDataSetChanged();
    }

    /**
     * These BaseActivity hooks are left empty; setup for this screen is done in onCreate.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    /**
     * Builds groupTitles, selectedValues and childOptions in the same group order, which the
     * adapter and the fixed indexes 0–3 used throughout this class depend on.
     */
    private void initFilterOptions() {
        groupTitles = new ArrayList<String>();
        selectedValues = new ArrayList<String>();
        childOptions = new ArrayList<List<String>>();

        groupTitles.add("价格");

        groupTitles.add("学科");

        groupTitles.add("学段");

        groupTitles.add("年级");


        // Placeholders so that selectedValues.set works for every group; an empty string shows as
        // no choice.
        selectedValues.add("");
        selectedValues.add("");
        selectedValues.add("");
        selectedValues.add("");

        List<String> priceOptions = new ArrayList<String>();
        // The joined option text is never split or shown, since createChildView ignores its value;
        // the visible options come from the inflated layouts.
        priceOptions.add("少于50,50~100,200~300,300~400,400~500,500~600,600~700,大于700");

        List<String> subjectOptions = new ArrayList<String>();
        subjectOptions.add("语文,数学,英语,化学,物理,生物,历史,地理");

        List<String> stageOptions = new ArrayList<String>();
        stageOptions.add("小学,初中,高中");

        List<String> gradesOptions = new ArrayList<String>();

        gradesOptions.add("二年级,三年级,六年级,七年级,八年级,高一,高二,高三");

        childOptions.add(priceOptions);
        childOptions.add(subjectOptions);
        childOptions.add(stageOptions);
        childOptions.add(gradesOptions);
    }

    /**
     * Handles confirm, cancel and every option view that the find methods registered, dispatching
     * on the view id. Each option case copies the view's text into its field and into
     * selectedValues, then collapses its group. The shared notifyDataSetChanged at the end
     * refreshes the headers.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Picking a stage clears the grade summary when the held gradeIndex does not belong to
            // that stage. For stageOption1 the index is 0, which no grade matches, so the grade
            // summary is always cleared here, while the grade field and gradeIndex keep their
            // values.
            case R.id.stageOption1:
                stage = stageOption1.getText().toString();
                selectedValues.set(2, stage);
                // collapseGroup does not update expandedGroup, so the next tap on this header
                // still matches expandedGroup, finds the group collapsed, and expands it again.
                expandableList.collapseGroup(2);
                stageIndex = 0;

                if (!isGradeValidForStage(stageIndex, gradeIndex)) {
                    selectedValues.set(3, "");
                }
                break;
            // For example, gradeIndex 7 from gradeOption9 followed by this option checks
            // isGradeValidForStage(1, 7), which is false, so the grade summary is cleared.
            case R.id.stageOption2:
                stage = stageOption2.getText().toString();
                selectedValues.set(2, stage);
                expandableList.collapseGroup(2);

                stageIndex = 1;
                if (!isGradeValidForStage(stageIndex, gradeIndex)) {
                    selectedValues.set(3, "");
                }
                break;
            case R.id.stageOption3:
                stage = stageOption3.getText().toString();
                selectedValues.set(2, stage);
                expandableList.collapseGroup(2);

                stageIndex = 2;

                if (!isGradeValidForStage(stageIndex, gradeIndex)) {
                    selectedValues.set(3, "");
                }
                break;
            case R.id.stageOption4:
                stage = stageOption4.getText().toString();
                selectedValues.set(2, stage);
                expandableList.collapseGroup(2);

                stageIndex = 3;

                if (!isGradeValidForStage(stageIndex, gradeIndex)) {
                    selectedValues.set(3, "");
                }
                break;

            // Means no specific grade, so gradeIndex is -1. The current stage is kept when it is
            // one of the three named stages; otherwise the stage summary becomes 全部 with
            // stageIndex 0.
            case R.id.gradeOption1:
                grade = gradeOption1.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);

                gradeIndex = -1;

                if (stage.equals("小学")) {
                    stageIndex = 1;
                } else if (stage.equals("初中")) {
                    stageIndex = 2;
                } else if (stage.equals("高中")) {
                    stageIndex = 3;
                } else {
                    stage = "全部";
                    stageIndex = 0;
                }

                selectedValues.set(2, stage);
                break;
            // gradeOption2 to gradeOption7 map to gradeIndex 0–5 and force stage 小学, so picking a
            // grade keeps the stage summary consistent with it.
            case R.id.gradeOption2:
                grade = gradeOption2.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 0;
                stage = "小学";
                stageIndex = 1;
                selectedValues.set(2, stage);
                break;
            case R.id.gradeOption3:
                grade = gradeOption3.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 1;
                stage = "小学";
                stageIndex = 1;
                selectedValues.set(2, stage);
                break;
            case R.id.gradeOption4:
                grade = gradeOption4.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 2;
                stage = "小学";
                stageIndex = 1;
                selectedValues.set(2, stage);
                break;
            case R.id.gradeOption5:
                grade = gradeOption5.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 3;
                stage = "小学";
                stageIndex = 1;
                selectedValues.set(2, stage);
                break;
            case R.id.gradeOption6:
                grade = gradeOption6.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 4;
                stage = "小学";
                stageIndex = 1;
                selectedValues.set(2, stage);
                break;
            case R.id.gradeOption7:
                grade = gradeOption7.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 5;
                stage = "小学";
                stageIndex = 1;
                selectedValues.set(2, stage);
                break;
            // gradeOption8 to gradeOption10 map to gradeIndex 6–8 under stage 初中.
            case R.id.gradeOption8:
                grade = gradeOption8.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 6;
                stage = "初中";
                stageIndex = 2;
                selectedValues.set(2, stage);
                break;
            case R.id.gradeOption9:
                grade = gradeOption9.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 7;
                stage = "初中";
                stageIndex = 2;
                selectedValues.set(2, stage);
                break;
            case R.id.gradeOption10:
                grade = gradeOption10.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 8;
                stage = "初中";
                stageIndex = 2;
                selectedValues.set(2, stage);
                break;
            // gradeOption11 to gradeOption13 map to gradeIndex 9–11 under stage 高中.
            case R.id.gradeOption11:
                grade = gradeOption11.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 9;
                stage = "高中";
                stageIndex = 3;
                selectedValues.set(2, stage);
                break;
            case R.id.gradeOption12:
                grade = gradeOption12.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 10;
                stage = "高中";
                stageIndex = 3;
                selectedValues.set(2, stage);
                break;
            case R.id.gradeOption13:
                grade = gradeOption13.getText().toString();
                selectedValues.set(3, grade);
                expandableList.collapseGroup(3);
                gradeIndex = 11;
                stage = "高中";
                stageIndex = 3;
                selectedValues.set(2, stage);
                break;
            // Price and subject choices only store the text and collapse their own group; they
            // leave the other groups untouched.
            case R.id.priceOption1:
                price = priceOption1.getText().toString();
                selectedValues.set(0, price);
                expandableList.collapseGroup(0);
                break;
            case R.id.priceOption2:
                price = priceOption2.getText().toString();
                selectedValues.set(0, price);
                expandableList.collapseGroup(0);
                break;
            case R.id.priceOption3:
                price = priceOption3.getText().toString();
                selectedValues.set(0, price);
                expandableList.collapseGroup(0);
                break;
            case R.id.priceOption4:
                price = priceOption4.getText().toString();
                selectedValues.set(0, price);
                expandableList.collapseGroup(0);
                break;
            case R.id.priceOption5:
                price = priceOption5.getText().toString();
                selectedValues.set(0, price);
                expandableList.collapseGroup(0);
                break;
            case R.id.priceOption6:
                price = priceOption6.getText().toString();
                selectedValues.set(0, price);
                expandableList.collapseGroup(0);
                break;
            case R.id.subjectOption1:
                subject = subjectOption1.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;
            case R.id.subjectOption2:
                subject = subjectOption2.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;
            case R.id.subjectOption3:
                subject = subjectOption3.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;
            case R.id.subjectOption4:
                subject = subjectOption4.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;

            case R.id.subjectOption5:
                subject = subjectOption5.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;
            case R.id.subjectOption6:
                subject = subjectOption6.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;
            case R.id.subjectOption7:
                subject = subjectOption7.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;
            case R.id.subjectOption8:
                subject = subjectOption8.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;
            case R.id.subjectOption9:
                subject = subjectOption9.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;
            case R.id.subjectOption10:
                subject = subjectOption10.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;
            case R.id.subjectOption11:
                subject = subjectOption11.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;
            case R.id.subjectOption12:
                subject = subjectOption12.getText().toString();
                selectedValues.set(1, subject);
                expandableList.collapseGroup(1);
                break;
            // Returns the four display strings from selectedValues under the same keys the intent
            // arrived with, although the incoming extras were a string array and ints. Unset
            // groups come back as empty strings.
            case R.id.confirmLayout:
                Intent data = new Intent();

                data.putExtra("price", selectedValues.get(0));
                data.putExtra("subject", selectedValues.get(1));
                data.putExtra("stages", selectedValues.get(2));
                data.putExtra("grade", selectedValues.get(3));

                setResult(RESULT_OK, data);
                finish();
                break;
            // Finishes without setResult, so the caller receives RESULT_CANCELED and no data.
            case R.id.cancelLayout:
                finish();
                break;
            default:
                break;
        }

        // Runs after every case, rebuilding the headers and any visible child panel, which rebinds
        // the option fields through the find methods.
        adapter.notifyDataSetChanged();
    }

    /**
     * Tells whether gradeIndex falls in the stage's range: 1 accepts 0–5, 2 accepts 6–8 and 3
     * accepts 9–11. Any other stageIndex, including 0 and -1, returns false, as does gradeIndex
     * -1. For example, (2, 7) is true and (1, 7) is false.
     */
    private boolean isGradeValidForStage(int stageIndex, int gradeIndex) {
        boolean valid = false;
        switch (stageIndex) {
            case 1://小学
                if (gradeIndex == 0 || gradeIndex == 1 || gradeIndex == 2
                        || gradeIndex == 3 || gradeIndex == 4 || gradeIndex == 5) {
                    valid = true;
                }
                break;
            case 2://初中
                if (gradeIndex == 6 || gradeIndex == 7 || gradeIndex == 8) {
                    valid = true;
                }
                break;
            case 3://高中
                if (gradeIndex == 9 || gradeIndex == 10 || gradeIndex == 11) {
                    valid = true;
                }
                break;
        }
        return valid;
    }

    /**
     * Binds the six price option fields to the freshly inflated panel and makes the activity their
     * listener. There are no null checks, so the price layout must contain all six ids.
     */
    public void findPriceView(View view) {
        priceOption1 = (TextView) BaseViewHolder.get(view, R.id.priceOption1);
        priceOption2 = (TextView) BaseViewHolder.get(view, R.id.priceOption2);
        priceOption3 = (TextView) BaseViewHolder.get(view, R.id.priceOption3);
        priceOption4 = (TextView) BaseViewHolder.get(view, R.id.priceOption4);
        priceOption5 = (TextView) BaseViewHolder.get(view, R.id.priceOption5);
        priceOption6 = (TextView) BaseViewHolder.get(view, R.id.priceOption6);

        priceOption1.setOnClickListener(this);
        priceOption2.setOnClickListener(this);
        priceOption3.setOnClickListener(this);
        priceOption3.setOnClickListener(this);
        priceOption4.setOnClickListener(this);
        priceOption5.setOnClickListener(this);
        priceOption6.setOnClickListener(this);
    }

    /**
     * Applies the same binding to the twelve subject options, all of which the subject layout must
     * contain.
     */
    public void findSubjectView(View view) {
        subjectOption1 = (TextView) BaseViewHolder.get(view, R.id.subjectOption1);
        subjectOption2 = (TextView) BaseViewHolder.get(view, R.id.subjectOption2);
        subjectOption3 = (TextView) BaseViewHolder.get(view, R.id.subjectOption3);
        subjectOption4 = (TextView) BaseViewHolder.get(view, R.id.subjectOption4);
        subjectOption5 = (TextView) BaseViewHolder.get(view, R.id.subjectOption5);
        subjectOption6 = (TextView) BaseViewHolder.get(view, R.id.subjectOption6);
        subjectOption7 = (TextView) BaseViewHolder.get(view, R.id.subjectOption7);
        subjectOption8 = (TextView) BaseViewHolder.get(view, R.id.subjectOption8);
        subjectOption9 = (TextView) BaseViewHolder.get(view, R.id.subjectOption9);
        subjectOption10 = (TextView) BaseViewHolder.get(view, R.id.subjectOption10);
        subjectOption11 = (TextView) BaseViewHolder.get(view, R.id.subjectOption11);
        subjectOption12 = (TextView) BaseViewHolder.get(view, R.id.subjectOption12);

        subjectOption1.setOnClickListener(this);
        subjectOption2.setOnClickListener(this);
        subjectOption3.setOnClickListener(this);
        subjectOption4.setOnClickListener(this);
        subjectOption5.setOnClickListener(this);
        subjectOption6.setOnClickListener(this);
        subjectOption7.setOnClickListener(this);
        subjectOption8.setOnClickListener(this);
        subjectOption9.setOnClickListener(this);
        subjectOption10.setOnClickListener(this);
        subjectOption11.setOnClickListener(this);
        subjectOption12.setOnClickListener(this);
    }

    /**
     * Binds the four stage options; each id must be present in the stage layout.
     */
    public void findXueDuanView(View view) {
        stageOption1 = (TextView) BaseViewHolder.get(view, R.id.stageOption1);
        stageOption2 = (TextView) BaseViewHolder.get(view, R.id.stageOption2);
        stageOption3 = (TextView) BaseViewHolder.get(view, R.id.stageOption3);
        stageOption4 = (TextView) BaseViewHolder.get(view, R.id.stageOption4);

        stageOption1.setOnClickListener(this);
        stageOption2.setOnClickListener(this);
        stageOption3.setOnClickListener(this);
        stageOption4.setOnClickListener(this);
    }

    /**
     * Rebinds all thirteen grade fields to the panel that createChildView picked for the current
     * stageIndex.
     */
    public void findNianJiView(View view) {
        gradeOption1 = (TextView) BaseViewHolder.get(view, R.id.gradeOption1);
        gradeOption2 = (TextView) BaseViewHolder.get(view, R.id.gradeOption2);
        gradeOption3 = (TextView) BaseViewHolder.get(view, R.id.gradeOption3);
        gradeOption4 = (TextView) BaseViewHolder.get(view, R.id.gradeOption4);
        gradeOption5 = (TextView) BaseViewHolder.get(view, R.id.gradeOption5);
        gradeOption6 = (TextView) BaseViewHolder.get(view, R.id.gradeOption6);
        gradeOption7 = (TextView) BaseViewHolder.get(view, R.id.gradeOption7);
        gradeOption9 = (TextView) BaseViewHolder.get(view, R.id.gradeOption9);
        gradeOption10 = (TextView) BaseViewHolder.get(view, R.id.gradeOption10);
        gradeOption11 = (TextView) BaseViewHolder.get(view, R.id.gradeOption11);
        gradeOption12 = (TextView) BaseViewHolder.get(view, R.id.gradeOption12);
        gradeOption13 = (TextView) BaseViewHolder.get(view, R.id.gradeOption13);

        gradeOption8 = (TextView) BaseViewHolder.get(view, R.id.gradeOption8);

        // 不同学段的年级布局里只有部分选项
        if (gradeOption1 != null) {
            gradeOption1.setOnClickListener(this);
        }
        if (gradeOption2 != null) {
            gradeOption2.setOnClickListener(this);
        }
        if (gradeOption3 != null) {
            gradeOption3.setOnClickListener(this);
        }
        if (gradeOption4 != null) {
            gradeOption4.setOnClickListener(this);
        }
        if (gradeOption5 != null) {
            gradeOption5.setOnClickListener(this);
        }
        if (gradeOption6 != null) {
            gradeOption6.setOnClickListener(this);
        }
        if (gradeOption7 != null) {
            gradeOption7.setOnClickListener(this);
        }
        if (gradeOption8 != null) {
            gradeOption8.setOnClickListener(this);
        }
        if (gradeOption9 != null) {
            gradeOption9.setOnClickListener(this);
        }
        if (gradeOption10 != null) {
            gradeOption10.setOnClickListener(this);
        }
        if (gradeOption11 != null) {
            gradeOption11.setOnClickListener(this);
        }
        if (gradeOption12 != null) {
            gradeOption12.setOnClickListener(this);
        }
        if (gradeOption13 != null) {
            gradeOption13.setOnClickListener(this);
        }
    }
}
