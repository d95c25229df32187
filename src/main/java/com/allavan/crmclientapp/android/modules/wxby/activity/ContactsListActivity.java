/*
 * Shows the user's contacts in a list with a footer button for adding one, lets the user delete a
 * row, make a row the default or check a single row, and hands the checked contact back to the
 * caller on exit. initView wires the listeners and reads the caller's selected id from the intent.
 * initData and refreshData ask ContactsListPresenter to load contacts, and the presenter answers
 * through showContacts and removeContact. The contacts list is shared with ContactsAdapter, so
 * every change to it is followed by an adapter notification. The back arrow and the system back
 * button both end in finishWithResult.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.h;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity;
import com.allavan.crmclientapp.android.modules.wxby.adpter.ContactsAdapter;
import com.allavan.crmclientapp.android.modules.wxby.presenter.ContactsListPresenter;
import com.allavan.crmclientapp.android.modules.wxby.bean.ContactsListBean;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.allavan.crmclientapp.android.widget.RecyclerViewDivider;
import com.flyco.roundview.RoundTextView;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class ContactsListActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * Backing list given to ContactsAdapter in createAdapter; the adapter renders from this same
     * list, so every add, clear or remove here needs a matching notify call.
     */
    private List<ContactsListBean> contacts = new ArrayList<>();

    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.foot_rtv)
    RoundTextView footRtv;
    /**
     * Caller's selected contact id, read from the intent in initView and passed to every
     * loadContacts call; it is null when the caller sent no such extra.
     */
    private String selectedId = "";
    /**
     * Set only when removeContact deletes the row whose id equals selectedId; finishWithResult
     * reports result code 32 from it when no row is checked.
     */
    private boolean hasDeleted = false;

    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {

        // Built through the protected factory below; getP() is later cast to
        // ContactsListPresenter, so an override of that factory must return that type.
        return createContactsPresenter(presenterArgs);
    }

    @Override
    protected void initData() {

        // Base setup runs first, then the first load is requested with the caller's selected id.
        super.initData();
        ((ContactsListPresenter) getP()).loadContacts(true, selectedId);
    }

    @Override
    public void initView() {

        // Assigned before the base initView runs, so the base setup already sees the flag as true.
        customSetup = true;
        super.initView();
        tvLayerHead.setText("联系人");
        srlList.setBackgroundResource(R.color.regis_bg);
        // Taps on row child views (delete, set default, row content) are routed to
        // onItemChildClick below.
        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemChildLongClickListener(this);
        footRtv.setText("添加联系人");
        footRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ContactsListActivity.this, AddContactsActivity.class);
                // onActivityResult reloads the list whenever this request code comes back,
                // whatever the result code.
                startActivityForResult(intent, Constant.GOTO_ADD_CONTATS);
            }
        });
        selectedId = getIntent().getStringExtra(Constant.CONTACTS_PHONE_ID_KEY);
        backLayout.setOnClickListener((v) -> {

            // The back arrow ends the screen the same way as the system back button, so a checked
            // contact is returned either way.
            finishWithResult();
        });
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_list_with_foot;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {

        // Divider one dip thick, drawn in the regis_bg color that is also set as the list
        // background.
        return new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, UIUtils.dip2px(1), getResources().getColor(R.color.regis_bg));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {

        return new ContactsAdapter(contacts);
    }

    @Override
    public void refreshData() {

        ((ContactsListPresenter) getP()).loadContacts(true, selectedId);
    }

    protected ContactsListPresenter createContactsPresenter(CompositeSubscription params) {

        return new ContactsListPresenter(params);
    }

    @Override
    protected void initEmptyView() {


    }

    @Override
    protected String getTitleText() {

        return "联系人列表";
    }

    @Override
    protected boolean isRefreshEnabled() {

        // Pull to refresh is off; the list is reloaded only in initData and after the add screen
        // returns.
        return false;
    }

    /**
     * Presenter callback for each loaded page. A null list changes nothing; when the c_2.a check
     * on the list is true, load-more is ended and the current rows stay. On a refresh (isRefresh
     * from the base class) the rows are replaced, otherwise they are appended and load-more is
     * marked complete; disableLoadMoreIfNotFullPage then turns load-more off when the rows do not
     * fill the screen.
     */
    public void showContacts(List<ContactsListBean> contactsListBeans) {

        if (contactsListBeans == null) {
            return;
        }
        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(contactsListBeans)) {
            listAdapter.loadMoreEnd();
            return;
        }
        if (isRefresh) {
            contacts.clear();
            contacts.addAll(contactsListBeans);
            listAdapter.notifyDataSetChanged();
        } else {
            contacts.addAll(contactsListBeans);
            listAdapter.notifyDataSetChanged();
            listAdapter.loadMoreComplete();
        }
        listAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Called after a delete succeeds. The id comparison runs before the removal, because
     * afterwards the position points at another row. Example: rows [A, B, C] with selectedId equal
     * to B's id, removeContact(1) sets hasDeleted, leaves [A, C] and notifies removal at 1;
     * totalCount from the base class drops by one.
     */
    public void removeContact(int position) {

        if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(selectedId) && selectedId.equals(contacts.get(position).getId())) {
            com.d.b.a_2.e(selectedId + "------------" + contacts.get(position).getId());
            hasDeleted = true;
        }
        T.showToastSafe(R.string.toast_delete_succeed);
        contacts.remove(position);
        listAdapter.notifyItemRemoved(position);
        totalCount--;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // position is the tapped row's index in contacts; delete and set-default pass it to the
        // presenter along with the contact id.
        switch (view.getId()) {
            case R.id.tv_delete:

                ((ContactsListPresenter) getP()).deleteContact(contacts.get(position).getId(), position);
                break;
            case R.id.tv_set_moren:
                ((ContactsListPresenter) getP()).setDefaultContact(contacts.get(position).getId(), position);
                break;
            case R.id.content_view_rrl:
                com.d.b.a_2.e("选择联系人");
                // Single choice: tapping an unchecked row clears every row and then checks that
                // one; tapping a row that is already checked leaves it checked. Example: rows [A
                // checked, B], tap B gives A false and B true.
                if (!contacts.get(position).isCheckStatus()) {
                    for (int i = 0; i < contacts.size(); i++) {
                        contacts.get(i).setCheckStatus(false);
                    }
                    contacts.get(position).setCheckStatus(!contacts.get(position).isCheckStatus());
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.GOTO_ADD_CONTATS) {
            refreshData();
        }
    }

    @Override
    public void onBackPressed() {

        finishWithResult();
    }

    // Returns the checked contact to the caller, or signals a refresh if the selected contact was deleted
    private void finishWithResult() {

        // The loop breaks at the first checked row, so checkPosition ends as 0 or 1.
        int checkPosition = 0;
        for (ContactsListBean contactsListBean : contacts) {
            if (contactsListBean.isCheckStatus()) {
                checkPosition++;
                Intent i = new Intent();
                i.putExtra(Constant.CONTACTS_NAME_KEY, contactsListBean.getContactName());
                i.putExtra(Constant.CONTACTS_PHONE_KEY, contactsListBean.getPhone());
                i.putExtra(Constant.CONTACTS_PHONE_ID_KEY, contactsListBean.getId());
                // Result code 18 carries the name, phone and id of the first checked contact.
                setResult(18, i);
                break;
            }
        }

        // A checked row wins over hasDeleted: when one is checked, the deletion flag is not
        // consulted.
        if (checkPosition > 0) {
            finish();
            com.d.b.a_2.e("选中退出");
        } else {
            if (hasDeleted) {
                com.d.b.a_2.e("刷新退出");
                // Result code 32 is sent with no intent data.
                setResult(32);
                finish();
            } else {
                com.d.b.a_2.e("普通退出");
                finish();
            }

        }
    }

}
