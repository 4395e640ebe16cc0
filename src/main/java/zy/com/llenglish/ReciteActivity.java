/*
 * Runs a multiple-choice vocabulary drill over the word store currently chosen in the database.
 * Each word from database.getWord is shown with its right answer in a random one of four slots and
 * its wrong answers in the other three. Tapping a slot turns the right slot green and a wrong pick
 * red, and a right pick records the word as recited. Fetched words stay in wordList with wordCount
 * as the cursor, so the last and next buttons replay earlier questions before asking the database
 * for new ones. A table of "no" means no store is chosen, and a dialog asks the user to pick one.
 */
package zy.com.llenglish;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import database.Database;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import value.ReciteWord;

/**
 * 背单词界面
 */
public class ReciteActivity extends Activity implements View.OnClickListener {
    private Database database;
    private List<ReciteWord> wordList;
    private String table;
    private Random random;
    /**
     * Index, 0 to 3, of the slot holding the right answer; every setWord call draws it again,
     * replays included.
     */
    private int right;
    private String tip;
    /**
     * Tracks whether the current word is liked, so storeWord knows which way to toggle. setWord
     * sets it from getLike.
     */
    private boolean stored;
    private ReciteWord reciteWord;
    // 复习或学习
    private int type;
    // 弹窗
    private AlertDialog dialog;
    // 按钮
    private Button checkButton, nextButton, lastButton, notMindButton;
    // 文本
    private TextView wordText, ansAText, ansBText, ansCText, ansDText, nodicText;
    private ImageView storeImgView;
    private RelativeLayout studyRelative;
    private List<TextView> textList;
    private LinearLayout recitedLinear;
    /**
     * Index into wordList of the word on screen. It starts at -1, so the first fetched word moves
     * it to 0.
     */
    private int wordCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recite);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The selected store is read again on resume, since the user may have picked one in
        // WordStoreActivity through nodicText; a store picked there gets its first word now.
        String lastTable = table;
        table = database.getCurStore();
        setViewVisable();
        // Only a change from no store to a chosen one fetches a word. On the first resume after
        // onCreate both values are equal, so the word fetched in init is kept.
        if ("no".equals(lastTable) && !"no".equals(table)) {
            setWord(null);
        }
    }

    private void init() {
        initActionBar();
        initData();
        initView();
        // setWord needs the dialog and the slot views from initView and the table and random from
        // initData, hence this order.
        setWord(null);
    }

    // 初始化数据
    private void initData() {
        database = Database.getInstance(this);
        type = getIntent().getIntExtra("type", 0);
        // Any value other than 0 or 1 falls back to 0.
        if (type > 1 || type < 0) {
            // 错误信息则不处理
            type = 0;
        }
        table = database.getCurStore();
        random = new Random();
        textList = new ArrayList<>();
        wordList = new ArrayList<>();
        wordCount = -1;
    }

    // 初始化界面
    private void initView() {
        studyRelative = (RelativeLayout) findViewById(R.id.relative_studying);
        studyRelative.setOnClickListener(this);
        checkButton = (Button) findViewById(R.id.button_check);
        checkButton.setOnClickListener(this);
        nodicText = (TextView) findViewById(R.id.text_nodic);
        nodicText.setOnClickListener(this);
        recitedLinear = (LinearLayout) findViewById(R.id.linear_recited);
        setViewVisable();
        dialog = new AlertDialog.Builder(this).create();
        nextButton = (Button) findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);
        lastButton = (Button) findViewById(R.id.button_last);
        lastButton.setOnClickListener(this);
        notMindButton = (Button) findViewById(R.id.button_not_inmind);
        if (type == 0) {
            notMindButton.setVisibility(View.GONE);
        } else {
            notMindButton.setOnClickListener(this);
        }
        wordText = (TextView) findViewById(R.id.text_word);
        ansAText = (TextView) findViewById(R.id.text_answer_a);
        ansBText = (TextView) findViewById(R.id.text_answer_b);
        ansCText = (TextView) findViewById(R.id.text_answer_c);
        ansDText = (TextView) findViewById(R.id.text_answer_d);
        ansAText.setOnClickListener(this);
        ansBText.setOnClickListener(this);
        ansCText.setOnClickListener(this);
        ansDText.setOnClickListener(this);
        textList.clear();
        textList.add(ansAText);
        textList.add(ansBText);
        textList.add(ansCText);
        textList.add(ansDText);
        storeImgView = (ImageView) findViewById(R.id.img_store);
        storeImgView.setOnClickListener(this);
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar);
        TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actionbar);
        textView.setText("背单词");
        ImageView actionBarImgView = (ImageView) actionBar.getCustomView().findViewById(R.id.imgview_actionbar);
        actionBarImgView.setImageResource(R.drawable.back);
        actionBarImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 调整界面显示
     */
    private void setViewVisable() {
        // Only ever hides the entrance; with type 1 the layout's own visibility stands.
        if (type == 0) {
            // type为0时不显示今日单词入口
            studyRelative.setVisibility(View.GONE);
        }
        // recitedLinear holds the drill and nodicText the prompt to pick a store; exactly one of
        // them is visible.
        if ("no".equals(table)) {
            recitedLinear.setVisibility(View.GONE);
            nodicText.setVisibility(View.VISIBLE);
        } else {
            recitedLinear.setVisibility(View.VISIBLE);
            nodicText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置单词内容
     */
    private void setWord(ReciteWord word) {
        if ("no".equals(table)) {
            tip = "你还没有选择词库，快去选一本吧";
            dialog.setMessage(tip);
            dialog.show();
        } else {
            // A null argument means fetch a new word. Only a word the database returns is appended
            // to the history, and wordCount moves to it.
            if (word == null) {
                reciteWord = database.getWord(table, type);
                if (reciteWord != null) {
                    wordList.add(reciteWord);
                    wordCount++;
                }
            } else {
                reciteWord = word;
            }
            if (reciteWord == null) {
                if (type == 0) {
                    tip = "你已经学完了，快去找一本新的或者复习吧";
                } else {
                    tip = "你还没有开始学习，不要玩手机了";
                }
                dialog.setMessage(tip);
                dialog.show();
            } else {
                wordText.setText(reciteWord.getWord());
                if (reciteWord.getLike() == 0) {
                    storeImgView.setImageResource(R.drawable.word_noadd);
                    stored = false;
                } else {
                    storeImgView.setImageResource(R.drawable.word_add);
                    stored = true;
                }
                // j walks the wrong answers in order while i walks the slots. With right = 2,
                // slots 0 and 1 get wrong[0] and wrong[1], slot 2 gets the right answer and slot 3
                // gets wrong[2]. The word must therefore supply at least three wrong answers.
                int j = 0;
                right = random.nextInt(4);
                List<String> wrong = reciteWord.getWrongAns();
                for (int i = 0; i < 4; i++) {
                    // Clears the green or red marks left by the previous answer before new text
                    // goes in.
                    textList.get(i).setBackgroundResource(R.drawable.word_back);
                    if (right == i) {
                        textList.get(i).setText(reciteWord.getRightAnswer());
                    } else {
                        textList.get(i).setText(wrong.get(j));
                        j++;
                    }
                }
            }
        }
    }

    /**
     * 正确答案背景变绿，点击错误则变红
     *
     * @param textView 所选择的答案
     * @param cur      所选择答案的位置
     */
    private void setRes(TextView textView, int cur) {
        // The correct slot is always shown in green. Only a matching cur marks the word recited. A
        // null textView skips the red highlight. With no word loaded there is nothing to answer.
        if (reciteWord == null) {
            return;
        }
        textList.get(right).setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
        if (cur == right) {
            setWordRecited(table, reciteWord.getWord());
        }
        if (cur != right && textView != null) {
            textView.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
        }
    }

    @Override
    public void onClick(View v) {
        // Both the study area and the check button open today's words. The four answer views map
        // to slots 0 to 3 in the same order as textList.
        switch (v.getId()) {
            case R.id.relative_studying:
                studying();
                break;
            case R.id.button_check:
                studying();
                break;
            case R.id.img_store:
                storeWord(reciteWord);
                break;
            case R.id.text_answer_a:
                setRes((TextView) v, 0);
                break;
            case R.id.text_answer_b:
                setRes((TextView) v, 1);
                break;
            case R.id.text_answer_c:
                setRes((TextView) v, 2);
                break;
            case R.id.text_answer_d:
                setRes((TextView) v, 3);
                break;
            case R.id.button_last:
                // 只保存生成的题目，不保存选择答案的过程
                Log.d("llenglish", "last :  " + wordCount);
                // Going back stops at index 0. Replaying passes the stored word to setWord, which
                // shuffles its slots again because right is drawn anew.
                if (wordCount > 0) {
                    wordCount--;
                    setWord(wordList.get(wordCount));
                }
                break;
            case R.id.button_next:
                // The cursor moves first. Past the end a new word is fetched and appended;
                // otherwise the stored word is replayed. For example, with three words and the
                // cursor at 2, next gives 3, which is at least 3, so the database is asked. When
                // that returns null the cursor steps back to the last word, and setWord(null) asks
                // the database once more and shows the dialog if that also returns nothing.
                wordCount++;
                ReciteWord word;
                if (wordCount >= wordList.size()) {
                    // 超出原有范围则生成新的题目
                    word = database.getWord(table, type);
                    if (word != null) {
                        wordList.add(word);
                    } else {
                        wordCount--;
                    }
                } else {
                    // 原有范围内直接获取
                    word = wordList.get(wordCount);
                }
                setWord(word);
                break;
            case R.id.button_not_inmind:
                // 显示正确答案
                setRes(null, right);
                break;
            case R.id.text_nodic:
                // 引导用户进入词库选择
                Intent intent = new Intent(ReciteActivity.this, WordStoreActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 进入今日单词界面
     */
    private void studying() {
        Intent intent = new Intent(this, TodayWordActivity.class);
        // Passes the current store name under "table".
        intent.putExtra("table", table);
        startActivity(intent);
    }

    /**
     * 收藏单词
     */
    private void storeWord(ReciteWord word) {
        // With no word loaded there is nothing to toggle.
        if (word == null) {
            return;
        }
        // 改变Like值
        if (stored) {
            database.updateLike(table, word.getWord(), 0);
            storeImgView.setImageResource(R.drawable.word_noadd);
            stored = false;
        } else {
            database.updateLike(table, word.getWord(), 1);
            storeImgView.setImageResource(R.drawable.word_add);
            stored = true;
        }
    }

    /**
     * 标记该单词已经掌握掉，不再复习队列中
     *
     * @param table 词库名
     * @param word  单词
     */
    private void setWordRecited(String table, String word) {
        // Records the word as recited in the given store; setRes calls this on each right pick.
        database.setWordRecited(table, word);
    }

}
