/*
 * Runs a course exam one question at a time in a ViewPager. On start it reads the exam id and
 * title from the intent, fetches every question, and shows as pages the answered ones plus the
 * first unanswered one. Each page builds radio buttons or checkboxes from the question's options
 * and writes the selection into that question's ExamBean, and its button sends the answer through
 * setAnswer. After the server rates the answer, the options are marked right or wrong. One second
 * later the next question is appended and shown, or, after the last question, the paper is saved
 * and the result screen opened. The code treats list as a prefix of allQuestionList in the same
 * order, so a pager position doubles as an index into allQuestionList.
 */
package com.nortevan.rainbow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseActivity;
import com.nortevan.rainbow.manager.MyActivityManager;
import com.nortevan.rainbow.model.ExamBean;
import com.nortevan.rainbow.model.SaveExamBean;
import com.nortevan.rainbow.net.ResponseListener;
import com.nortevan.rainbow.net.api.ExamApi;
import com.nortevan.rainbow.ui.fragment.dialog.QueryDialogFragment;
import com.nortevan.rainbow.utils.AppUtils;
import com.nortevan.rainbow.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 答题提交
 */

@NBSInstrumented
public class CoursesExamActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Set by CoursesExamActivity$$ViewBinder.bind and cleared to null by its unbind, like tvTitle
     * below.
     */
    @Bind(R.id.vp)
    ViewPager viewPager;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    private MyAdapter adapter;
    private QueryDialogFragment queryDialogFragment;
    /**
     * Replaced wholesale by the fetched data; its size is the total shown on every page and
     * decides which question triggers the save.
     */
    private List<ExamBean> allQuestionList = new ArrayList<>();//所有答题的数据
    /**
     * Backs the pager; starts empty and grows by one entry after each answered question that is
     * not the last.
     */
    private List<ExamBean> list = new ArrayList<>();
    /**
     * Rewritten by instantiateItem with the options of whichever page it built most recently.
     */
    private ArrayList<ExamBean.ExamItemBean> mAnswerlist;

    /**
     * Comes from the intent, 0 when the extra is missing, and is sent to getAllQuestion.
     */
    private long testconfigId;
    private boolean IsSave = false;
    private String examTitle;
    /**
     * Kept so the save failure handler can show and enable again the button that led to the save.
     */
    private Button saveButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courses_exam2;
    }

    @Override
    protected void initData() {
        // Created before the fetch so the failure callback has a dialog to show.
        queryDialogFragment = new QueryDialogFragment();
        Intent intent = getIntent();
        testconfigId = intent.getLongExtra("testconfigId", 0);
        examTitle = intent.getStringExtra("title");

        // Title cases: null gives the suffix alone; more than 8 characters keeps the first 8 and
        // adds an ellipsis, so "ABCDEFGHIJ" becomes "ABCDEFGH…考试题"; 8 or fewer joins title and
        // suffix with a hyphen.
        if (examTitle == null) {
            tvTitle.setText("考试题");
        } else if (examTitle.length() > 8) {
            String title = examTitle.substring(0, 8);
            tvTitle.setText(title + "…" + "考试题");
        } else {
            tvTitle.setText(examTitle + "-" + "考试题");
        }

        // Pages are built only once the question fetch answers, in its success callback.
        setData();

    }

    private void setData() {
        ExamApi.getAllQuestion(testconfigId, new ResponseListener<List<ExamBean>>() {
            @Override
            public void onSuccess(List<ExamBean> data) {
                // getNowExamList appends to list without clearing it, so this path expects list to
                // still be empty.
                allQuestionList = data;

                getNowExamList();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // On failure the server message goes into the dialog and no pages are built.
                queryDialogFragment.setMsg(errorMessage);
                queryDialogFragment.show(getFragmentManager(), "queryError");
            }
        });
    }

    /**
     * Builds the pager list from the fetched questions: every answered question in order, plus the
     * first unanswered one, then stops. With isanswer values 1,1,0,0 the list holds the first
     * three. If the fetch returns an empty list, the pager is left without pages.
     */
    private void getNowExamList() {
        for (int i = 0; i < allQuestionList.size(); i++) {
            if (allQuestionList.get(i).isanswer != 1) {//没做过
                list.add(allQuestionList.get(i));
                break;
            } else {
                list.add(allQuestionList.get(i));
            }
        }
        if(list.size()==0 && allQuestionList.size() > 0){
            list.add(allQuestionList.get(0));
        }


        // The adapter reads list live, so it is created only after list has been filled.
        adapter = new MyAdapter();
        viewPager.setAdapter(adapter);

        if (list.size() >= 0) {
            // Opens on the last page of list: with isanswer 1,1,0,0 the list holds 3 entries and
            // the pager shows index 2, the first unanswered question; with all 4 answered it shows
            // index 3.
            viewPager.setCurrentItem(list.size() - 1);
        } else {
            viewPager.setCurrentItem(0);
        }

    }

    /**
     * Sends the question id, record id and chosen letters. On success it marks the bean answered,
     * stores isright from result code 0 or 1, and decorates the options. It then hides the button
     * and after one second advances or saves. radioGroup's children were added in answerlist
     * order, so child i is option i.
     */
    private void setAnswer(final ExamBean examBean, final int position, final Button button, final RadioGroup radioGroup) {
        LogUtil.e("---CoursesExamActivity", "--提交" + examBean.id + "   " + examBean.testRecordId + " " + examBean.chooseResult);
        final ArrayList<ExamBean.ExamItemBean> mAnswerlist = examBean.answerlist;
        ExamApi.setAnswer(examBean.id, examBean.testRecordId, examBean.chooseResult, new ResponseListener<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                button.setEnabled(false);
                // Set on every success, including code 2, so a rebuilt page shows the question as
                // answered with its options disabled.
                examBean.isanswer = 1;
                if (data == 0) {//错误
                    examBean.isright = 0;
                    ToastUtils.centerToast("回答错误");
                    // Single choice: the child whose letter equals chooseResult gets the error
                    // icon and grey text, and every child is disabled.
                    if (list.get(position).questionType == 1) {
                        for (int i = 0; i < radioGroup.getChildCount(); i++) {
                            // mAnswerlist here holds the options of the question being answered,
                            // whichever page the ViewPager built last.
                            if (list.get(position).chooseResult.equals(mAnswerlist.get(i).letterOrder)) {
                                ((RadioButton) radioGroup.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.radio_err), null, null, null);
                                ((RadioButton) radioGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.gray_96));
                            }
                            ((RadioButton) radioGroup.getChildAt(i)).setEnabled(false);
                        }
                    } else if (list.get(position).questionType == 2) {
                        // Multiple choice: chooseResult such as "A,C" splits into ["A","C"]; with
                        // options A to D, children 0 and 2 are marked.
                        String[] split = list.get(position).chooseResult.split(",");
                        for (int i = 0; i < mAnswerlist.size(); i++) {
                            for (int n = 0; n < split.length; n++) {
                                if (split[n].equals(mAnswerlist.get(i).letterOrder)) {
                                    ((CheckBox) radioGroup.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.radio_err), null, null, null);
                                    ((CheckBox) radioGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.gray_96));
                                }
                                ((CheckBox) radioGroup.getChildAt(i)).setEnabled(false);
                            }
                        }
                    }

                } else if (data == 1) {//正确

                    examBean.isright = 1;
                    ToastUtils.centerToast("回答正确");
                    // Same matching as the wrong branch, with the tick icon and the red text
                    // colour.
                    if (list.get(position).questionType == 1) {
                        for (int i = 0; i < radioGroup.getChildCount(); i++) {
                            if (list.get(position).chooseResult.equals(mAnswerlist.get(i).letterOrder)) {
                                ((RadioButton) radioGroup.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.radio_true), null, null, null);
                                ((RadioButton) radioGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.price_red_8e));
                            }
                            ((RadioButton) radioGroup.getChildAt(i)).setEnabled(false);
                        }
                    } else if (list.get(position).questionType == 2) {
                        String[] split = list.get(position).chooseResult.split(",");
                        for (int i = 0; i < mAnswerlist.size(); i++) {
                            for (int n = 0; n < split.length; n++) {
                                LogUtil.e("---CoursesExamActivity", list.get(position).chooseResult + "、、、" + split[n].toString() + " -------- " + mAnswerlist.get(i).letterOrder);
                                if (split[n].toString().equals(mAnswerlist.get(i).letterOrder)) {
                                    LogUtil.e("---CoursesExamActivity", list.get(position).chooseResult + " ------  " + mAnswerlist.get(i).letterOrder);
                                    ((CheckBox) radioGroup.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.radio_true), null, null, null);
                                    ((CheckBox) radioGroup.getChildAt(i)).setTextColor(getResources().getColor(R.color.price_red_8e));
                                }
                            }
                            ((CheckBox) radioGroup.getChildAt(i)).setEnabled(false);
                        }
                    }

                } else if (data == 2) {//已经做过了
                    // Code 2 marks nothing, but the button is still hidden and the flow below
                    // still runs.
                    LogUtil.e("---CoursesExamActivity", String.format("第%d题已做过", position + 1));
                }
                // Hidden for the one-second delay so the page cannot be submitted again before it
                // moves on.
                button.setVisibility(View.INVISIBLE);
                //显示对错后 1秒后换题
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.cancelToast();

                        // With 5 questions, position 4 triggers the save; any other position
                        // appends question position+1, shows it, and refreshes the pager.
                        if (position == allQuestionList.size() - 1) {//题目全部做完就保存
                            saveButton = button;
                            setSave(list.get(position).testRecordId);
                        } else {
                            // The new page is added and notifyDataSetChanged runs before
                            // setCurrentItem, because ViewPager clamps a target index to the page
                            // count it already knows.
                            list.add(allQuestionList.get(position + 1));
                            adapter.notifyDataSetChanged();
                            viewPager.setCurrentItem(position + 1);
                            IsSave = true;
                        }
                        // Runs in both branches. PagerAdapter's default getItemPosition keeps
                        // built pages, so the marked option views above stay as they are.
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);

            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The bean's isanswer is left unchanged; the button comes back visible and enabled
                // for a retry.
                ToastUtils.showSafeToast(errorMessage + "请稍后再试!");
                button.setVisibility(View.VISIBLE);
                button.setEnabled(true);
            }
        });
    }

    /**
     * 试卷保存
     */
    public void setSave(long testRecordId) {
        // Saves the whole paper and, on success, opens the result screen and finishes this one. On
        // failure a toast is shown and the submit button is shown and enabled again.
        ExamApi.saveTestPaper(testRecordId, new ResponseListener<SaveExamBean>() {
            @Override
            public void onSuccess(SaveExamBean data) {
                CourseExamOverActivity.start(data, examTitle);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtils.showSafeToast(errorMessage);
                // setSave is public, so a caller other than setAnswer may reach it without a
                // stored button.
                if (saveButton != null) {
                    saveButton.setVisibility(View.VISIBLE);
                    saveButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * Uses the activity current in MyActivityManager as the intent context; the extra keys must
     * match those read in initData.
     */
    public static void start(String title, long testconfigId) {
        Intent intent = new Intent(MyActivityManager.INSTANCE.getCurrentActivity(), CoursesExamActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("testconfigId", testconfigId);
        AppUtils.startActivity(intent);
    }

    /**
     * Each lifecycle override reports the event to the NBS trace engine before delegating to
     * super.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    /**
     * Start and stop are reported to the NBS state monitor under the class's simple name.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }


    /**
     * One page per entry in list. Each page keeps its own set of checked answers.
     */
    public class MyAdapter extends PagerAdapter {
        public HashSet<String> answers = new HashSet<String>();

        @Override
        public int getCount() {
            // Pages added to list appear only after notifyDataSetChanged is called.
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the view is its own key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A dropped page is later rebuilt by instantiateItem from its ExamBean, so any state
            // that must survive lives in the bean.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets its own selection set, so building another page leaves it untouched.
            final HashSet<String> answers = new HashSet<String>();
            // Inflated without a parent and added to the container at the end of this method.
            View view = View.inflate(CoursesExamActivity.this, R.layout.item, null);
            TextView pager_now = (TextView) view.findViewById(R.id.pager_now);
            TextView pager_all = (TextView) view.findViewById(R.id.pager_all);
            TextView title = (TextView) view.findViewById(R.id.title);
            LogUtil.e("---CoursesExamActivity", "执行适配器" + position + "  " + list.get(position).chooseResult);

            final TextView mQuestionNumber = (TextView) view.findViewById(R.id.question_number);
            final TextView mQuestionContent = (TextView) view.findViewById(R.id.question_content);
            final RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);

            final Button btn_next = (Button) view.findViewById(R.id.btn_next);
            btn_next.setEnabled(true);
            // The page shows the question's orderid against the size of allQuestionList, for
            // example "3." and "10".
            mQuestionNumber.setText(list.get(position).orderid + ".");
            pager_now.setText(list.get(position).orderid + "");
            mQuestionContent.setText(list.get(position).questionTitle);
            pager_all.setText(allQuestionList.size() + "");
            title.setText(list.get(position).testTitle);
            // Overwrites the activity-wide option list with this page's options. setAnswer reads
            // the answered question's own list.
            mAnswerlist = list.get(position).answerlist;

            // questionType 1 builds RadioButtons; any other value builds CheckBoxes. Each option's
            // text is letterOrder, "  .  ", then contents, and the listeners read back its first
            // character as the letter: "B  .  text" gives "B".
            if (list.get(position).questionType == 1) {//单选
                for (int i = 0; i < mAnswerlist.size(); i++) {
                    RadioButton radiobutton = (RadioButton) View.inflate(CoursesExamActivity.this,
                            R.layout.radiobutton, null);
                    // The tag holds the option index, which the radio listener copies into tagId.
                    radiobutton.setTag(i);
                    radiobutton.setText(mAnswerlist.get(i).letterOrder + "  .  " + mAnswerlist.get(i).contents);
                    // An answered question gets disabled options, so its choice cannot be changed.
                    if (list.get(position).isanswer == 1) {
                        radiobutton.setEnabled(false);
                    }
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 60);
                    // Added at index i so child order matches answerlist, which the marking here
                    // and in setAnswer index by.
                    rg.addView(radiobutton, i, layoutParams);
                }

            } else {//多选
                for (int i = 0; i < mAnswerlist.size(); i++) {
                    CheckBox checkbutton = (CheckBox) View.inflate(CoursesExamActivity.this, R.layout.checkbox, null);
                    checkbutton.setTag(i);
                    checkbutton.setText(mAnswerlist.get(i).letterOrder + "  .  " + mAnswerlist.get(i).contents);
                    if (list.get(position).isanswer == 1) {
                        checkbutton.setEnabled(false);
                    }
                    checkbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            CheckBox checkbox = (CheckBox) buttonView;
                            // Takes the first character of the label, which is the option letter
                            // when letterOrder is a single character.
                            String nowCheck = checkbox.getText().toString().substring(0, 1).toString();
                            if (isChecked) {
                                LogUtil.e("---CoursesExamActivity", nowCheck + "选中");
                                answers.add(nowCheck);
                            } else {
                                LogUtil.e("---CoursesExamActivity", nowCheck + "取消选中");
                                // Unchecking removes that letter from this page's set.
                                Iterator<String> iterator = answers.iterator();
                                while (iterator.hasNext()) {
                                    String next = iterator.next();
                                    if (next.equals(nowCheck)) iterator.remove();
                                }
                            }
                            LogUtil.e("-------------多选", answers.size() + "    " + (answers.size() > 0));
                            // isAnswerNow is true while at least one box is checked: check A,
                            // check C, uncheck A leaves {C} and true; unchecking C makes it false.
                            if (answers.size() > 0) {
                                LogUtil.e("-------------多选", answers.size() + "    ");
                                list.get(position).isAnswerNow = true;
                            } else {
                                list.get(position).isAnswerNow = false;
                            }
                        }
                    });
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 60);
                    rg.addView(checkbutton, i, layoutParams);
                }
            }

            // Only the last page of list shows the button. With 5 questions and 3 pages, page 2
            // reads "下一题"; once list reaches 5 entries, page 4 reads "交卷".
            if (position == list.size() - 1) {
                btn_next.setVisibility(View.VISIBLE);
                if (position == allQuestionList.size() - 1) {
                    btn_next.setText("交卷");
                } else {
                    btn_next.setText("下一题");
                }
            } else {
                btn_next.setVisibility(View.INVISIBLE);
            }

            //做过题目后  自动显示对错
            if (list.get(position).isanswer == 1) {//做过
                if (list.get(position).questionType == 1) {//单选
                    if (list.get(position).isright == 1) {//正确
                        // Single choice compares only the first element of the split answer.
                        String[] split = list.get(position).chooseResult.split(",");
                        for (int i = 0; i < mAnswerlist.size(); i++) {
                            if (split[0].equals(mAnswerlist.get(i).letterOrder)) {
                                ((RadioButton) rg.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.radio_true), null, null, null);
                                ((RadioButton) rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.price_red_8e));
                            }
                        }

                    } else if (list.get(position).isright == 0) {
                        String[] split = list.get(position).chooseResult.split(",");
                        for (int i = 0; i < mAnswerlist.size(); i++) {
                            if (split[0].equals(mAnswerlist.get(i).letterOrder)) {
                                LogUtil.e("---CoursesExamActivity", list.get(position).chooseResult + "   " + mAnswerlist.get(i).letterOrder);
                                ((RadioButton) rg.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.radio_err), null, null, null);
                                ((RadioButton) rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.gray_96));
                            }
                        }
                    }
                } else {//多选

                    // Multiple choice marks every option whose letter appears in the stored
                    // answer.
                    if (list.get(position).isright == 1) {//多选正确
                        String[] split = list.get(position).chooseResult.split(",");
                        for (int i = 0; i < mAnswerlist.size(); i++) {
                            for (int n = 0; n < split.length; n++) {
                                if (split[n].equals(mAnswerlist.get(i).letterOrder)) {
                                    ((CheckBox) rg.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.radio_true), null, null, null);
                                    ((CheckBox) rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.price_red_8e));
                                }
                            }
                        }
                    } else if (list.get(position).isright == 0) {
                        String[] split = list.get(position).chooseResult.split(",");
                        for (int i = 0; i < mAnswerlist.size(); i++) {
                            for (int n = 0; n < split.length; n++) {
                                LogUtil.e("---CoursesExamActivity", list.get(position).chooseResult + "、、、" + split[n].toString() + " -------- " + mAnswerlist.get(i).letterOrder);
                                if (split[n].toString().equals(mAnswerlist.get(i).letterOrder)) {
                                    LogUtil.e("---CoursesExamActivity", list.get(position).chooseResult + " ------  " + mAnswerlist.get(i).letterOrder);
                                    ((CheckBox) rg.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.radio_err), null, null, null);
                                    ((CheckBox) rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.gray_96));
                                }
                            }
                        }
                    }

                }
            }


            // Only single-choice groups get this listener; checkboxes report through their own
            // listeners set above.
            if (list.get(position).questionType == 1) {
                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);//得到RadioButton

                        // The option index comes from the tag and the letter from the label text;
                        // isAnswerNow records that a fresh choice was made.
                        list.get(position).tagId = (Integer) radioButton.getTag();
                        LogUtil.e("---CoursesExamActivity", radioButton.getText().subSequence(0, 1).toString() + "选项");
                        list.get(position).chooseResult = radioButton.getText().subSequence(0, 1).toString();
                        list.get(position).isAnswerNow = true;
                    }
                });
            }


            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Disabled at once so a second tap cannot send again while the request is
                    // pending; it is enabled again on the prompt path below or by setAnswer's
                    // failure handler.
                    btn_next.setEnabled(false);
                    if (list.get(position).questionType == 1) {//单选
                        // With no fresh choice, a question already answered resends its stored
                        // chooseResult, while an unanswered one only shows a prompt. Both button
                        // labels lead to the same setAnswer call; setAnswer decides on saving by
                        // position.
                        if (!list.get(position).isAnswerNow) {//当前未选择
                            if (list.get(position).isanswer == 1) {//提交过答案
                                if (btn_next.getText().equals("下一题")) {
                                    setAnswer(list.get(position), position, btn_next, rg);

                                } else if (btn_next.getText().equals("交卷")) {
                                    setAnswer(list.get(position), position, btn_next, rg);
                                }

                            } else {//未作答
                                ToastUtils.showSafeToast("请先作答!");
                                btn_next.setEnabled(true);
                            }
                        } else {//提交答案
                            // A fresh choice is sent whatever the label says.
                            if (btn_next.getText().equals("下一题")) {
                                setAnswer(list.get(position), position, btn_next, rg);

                            } else if (btn_next.getText().equals("交卷")) {
                                setAnswer(list.get(position), position, btn_next, rg);
                            }
                        }
                    } else {//多选 先强制先选
                        // Same gate as single choice, except that the checked letters are first
                        // joined into chooseResult.
                        if (!list.get(position).isAnswerNow) {
                            if (list.get(position).isanswer == 1) {
                                LogUtil.e("----------多", "已经回答过了???" + list.get(position).isAnswerNow);


                                // Joins the set with commas and leaves none after the last
                                // element: {"A","C"} gives "A,C", in HashSet order rather than the
                                // order of clicks.
                                StringBuilder builder = new StringBuilder();
                                Iterator<String> iterator = answers.iterator();
                                int index = 0;
                                while (iterator.hasNext()) {
                                    String next = iterator.next();
                                    if (index == answers.size() - 1) {//最后一个
                                        builder.append(next);
                                    } else {
                                        builder.append(next);
                                        builder.append(",");
                                    }
                                    index++;
                                }

                                // An empty join keeps the stored chooseResult, so an answered
                                // question with no new checks resends its old answer.
                                if (!builder.toString().equals("")) {//新答案不为空 更新答案
                                    list.get(position).chooseResult = builder.toString();
                                }
                                LogUtil.e("---CoursesExamActivity", builder.toString() + "   ");


                                if (btn_next.getText().equals("下一题")) {
                                    setAnswer(list.get(position), position, btn_next, rg);

                                } else if (btn_next.getText().equals("交卷")) {
                                    setAnswer(list.get(position), position, btn_next, rg);
                                }

                            } else {
                                ToastUtils.showSafeToast("请先作答!");
                                btn_next.setEnabled(true);
                            }

                        } else {
                            // Same join as above, this time over a fresh selection.
                            StringBuilder builder = new StringBuilder();
                            Iterator<String> iterator = answers.iterator();
                            int index = 0;
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                                if (index == answers.size() - 1) {//最后一个
                                    builder.append(next);
                                } else {
                                    builder.append(next);
                                    builder.append(",");
                                }
                                index++;
                            }

                            if (!builder.toString().equals("")) {//新答案不为空 更新答案
                                list.get(position).chooseResult = builder.toString();
                            }
                            LogUtil.e("---CoursesExamActivity", builder.toString() + "   ");


                            if (btn_next.getText().equals("下一题")) {
                                setAnswer(list.get(position), position, btn_next, rg);

                            } else if (btn_next.getText().equals("交卷")) {
                                setAnswer(list.get(position), position, btn_next, rg);
                            }
                        }
                    }
                    // Closes the trace opened by onClickEventEnter at the start of the handler.
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The view is attached here and returned as the page key checked by isViewFromObject.
            container.addView(view);
            return view;
        }

    }

}
