/*
 * Lists the stored messages for the current account, read from the local database, and keeps that
 * list current. init reads the account's passportId, queries its messages and chooses the empty or
 * content page state. Messages posted on the event bus are inserted at the top. An account change
 * with a different passportId, or a pull-to-refresh, re-reads the database into the same list the
 * adapter was given.
 */
package com.nortevan.rainbow.ui.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nortevan.rainbow.AccountManager;
import com.nortevan.rainbow.R;
import com.nortevan.rainbow.base.BaseFragment;
import com.nortevan.rainbow.dao.Message;
import com.nortevan.rainbow.dao.MessageDao;
import com.nortevan.rainbow.manager.DaoManager;
import com.nortevan.rainbow.model.UserAccount;
import com.nortevan.rainbow.ui.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class MessageFragment extends BaseFragment{

    /**
     * Only messages whose PassportId column equals this value are loaded; the value is replaced
     * when onAccountChanged reports a different account.
     */
    private long passportId;
    private List<Message> mMessageList;
    private RecyclerView vRecyclerView;
    private SwipeRefreshLayout vSwipeRefreshLayout;
    private MessageAdapter messageAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void findViews() {
        vRecyclerView = (RecyclerView) getViewById(R.id.recycler_view);
        vSwipeRefreshLayout = (SwipeRefreshLayout) getViewById(R.id.swipe_refresh);
        vSwipeRefreshLayout.setColorSchemeResources(R.color.main_red);
        // The reload reads the database directly in the callback, so the spinner is stopped right
        // after refreshMessageList returns.
        vSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMessageList();
                vSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void init() {
        initRecyclerView();
        // Without an AccountManager instance init stops here, so the list, the adapter and
        // passportId are not set.
        if (AccountManager.getInstance() == null) {
            return;
        }
        passportId = AccountManager.getInstance().getCurrentAccount().passportId;
        Timber.d("PassportId: %s",passportId);

        mMessageList = getDataFromDB();
        setAdapter();
        // The page status reflects only the messages loaded for the current passportId.
        if (mMessageList.size() == 0) {
            setPageStatus(PAGE_EMPTY);
        } else {
            setPageStatus(PAGE_CONTENT);
        }
    }

    private void setAdapter() {
        messageAdapter = new MessageAdapter(getActivity(), mMessageList);
        vRecyclerView.setAdapter(messageAdapter);
    }

    private List<Message> getDataFromDB() {
        ArrayList<Message> messageList = new ArrayList<>();
        MessageDao messageDao = DaoManager.getMessageDao();

        // A parameterised selection on the passport column, with no grouping or ordering, so rows
        // come back in the database's own order.
        String selection = MessageDao.Properties.PassportId.columnName + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(passportId)};
        String groupBy = null;
        String orderBy = null;

        SQLiteDatabase writableDB = DaoManager.getWritableDB();
        Cursor cursor = writableDB.query(messageDao.getTablename(), messageDao.getAllColumns(), selection, selectionArgs, groupBy, null, orderBy);
        while (cursor.moveToNext()) {
            // readEntity reads from column 0 because the query asked for the DAO's full column
            // list in its own order.
            messageList.add(messageDao.readEntity(cursor, 0));
        }
        cursor.close();

        Timber.d("Video_DAO, 读取结果:%s", messageList.toString());
        // Reversing puts the last row read first, which is the same end where onReceiveMessage
        // inserts new messages.
        Collections.reverse(messageList);
        return messageList;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        vRecyclerView.setLayoutManager(manager);
    }

    @Subscribe
    public void onReceiveMessage(Message message) {
        // New messages go in at index 0, and notifyItemInserted(0) animates only that row.
        mMessageList.add(0, message);
        messageAdapter.notifyItemInserted(0);
        setPageStatus(PAGE_CONTENT);
    }
    
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onAccountChanged(UserAccount account) {
        // Nothing is reloaded for the same passport, or before init has created the adapter.
        if (passportId != account.passportId && messageAdapter != null) {
            passportId = account.passportId;
            refreshMessageList();
        }
    }

    /**
     * mMessageList is cleared and refilled in place rather than replaced, so the list object the
     * adapter was built with is kept. The whole adapter is then notified, and the page status is
     * updated.
     */
    private void refreshMessageList() {
        mMessageList.clear();
        mMessageList.addAll(getDataFromDB());
        messageAdapter.notifyDataSetChanged();
        if (mMessageList.size() == 0) {
            setPageStatus(PAGE_EMPTY);
        } else {
            setPageStatus(PAGE_CONTENT);
        }
    }
}
