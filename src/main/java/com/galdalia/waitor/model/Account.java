/*
 * Represents the signed-in staff account: it wraps an AccountEntity, carries profile and push
 * flags, and persists some of them to a private SharedPreferences file through saveAccountToSp and
 * loadDataFromSp. A per-user database is opened lazily under a name built from the entity's
 * username, so the entity must be set before getDaoMaster or getDaoSession is first called. It
 * also keeps an in-memory transaction list and a set of observers that notifyChanged informs.
 */
package com.galdalia.waitor.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.galdalia.waitor.application.CarWaitorApplication;
import com.galdalia.waitor.carbase.data.TransactionState;
import com.galdalia.waitor.entity.DaoMaster;
import com.galdalia.waitor.entity.DaoSession;
import com.galdalia.waitor.org.androidpn.client.NotificationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class Account implements IAccountTransactionObservable {

    /**
     * Replacing the entity does not reopen sp, or a database already opened under the previous
     * username.
     */
    private AccountEntity entity;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private boolean hasLogin;
    private boolean isResiger;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private String staffName;
    private String avatar;
    private int is_point_staff;
    private int is_point_open;
    private int push_button;

    public int getIs_point_open() {
        return is_point_open;
    }

    public void setIs_point_open(int is_point_open) {
        this.is_point_open = is_point_open;
    }

    public int getPush_button() {
        return push_button;
    }

    public void setPush_button(int push_button) {
        this.push_button = push_button;
    }

    public boolean isResiger() {
        return isResiger;
    }

    public void setResiger(boolean resiger) {
        this.isResiger = resiger;
    }

    public int getIs_point_staff() {
        return is_point_staff;
    }

    public void setIs_point_staff(int is_point_staff) {
        this.is_point_staff = is_point_staff;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private boolean busy = true;
    private List<Transaction> transactionList = new ArrayList<Transaction>();
    /**
     * notifyChanged walks this Vector with a fail-fast iterator, so an observer that registers or
     * removes itself while being notified triggers a ConcurrentModificationException.
     */
    private List<IAccountTransactionObserver> observerList = new Vector<IAccountTransactionObserver>();


    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // Built once on a database named cardb_ plus the current username and opened writable;
            // later calls reuse it even if the username has since changed.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(CarWaitorApplication.getInstance(),
                    "cardb_" + entity.getUsername(), null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // One session is created and cached, so every caller shares it.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public Account(AccountEntity entity) {
        // The no-argument constructor runs first, so sp is opened before this entity is stored.
        this();
        this.entity = entity;
    }

    public Account() {
        entity = new AccountEntity();
        // The file name comes from the freshly created entity and stays fixed for this object,
        // since nothing below reopens sp.
        sp = CarWaitorApplication.getInstance().getSharedPreferences("account_" + entity.getUsername(), Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void setEntity(AccountEntity entity) {
        this.entity = entity;
    }

    public boolean isHasLogin() {
        return hasLogin;
    }

    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }

    public void loadDataFromSp() {
        if (entity == null) {
            entity = new AccountEntity();
        }
        // A new editor replaces the old one, so any puts made on the old editor and not yet
        // committed are dropped.
        editor = sp.edit();
        entity.setName(sp.getString("name", ""));
        entity.setTelephone(sp.getString("mobileno", ""));
        // The password is stored Base64-encoded; decoding uses the default charset, matching the
        // getBytes call in saveAccountToSp.
        entity.setPwd(new String(Base64.decode(sp.getString("pwd", ""), Base64.DEFAULT)));
        sp.getInt("state", 0);
        // Missing keys fall back to false, push 1 and IS_POINT_STAFF -1; saveAccountToSp writes
        // haslogin from entity.isLogin(), not from this field.
        hasLogin = sp.getBoolean("haslogin", false);
        isResiger = sp.getBoolean("relogin", false);
        push_button = sp.getInt("push", 1);
        is_point_staff = sp.getInt("IS_POINT_STAFF", -1);
    }

    public String getUsername() {
        return entity.getUsername();
    }

    public String getTelephone() {
        return entity.getTelephone();
    }

    public String getSexShowStr() {
        return entity.getSexShowStr();
    }

    public void saveAccountToSp() {
        editor.putString("name", entity.getName());
        // getPwd() must not be null here, or getBytes throws.
        editor.putString("pwd", Base64.encodeToString(entity.getPwd().getBytes(), Base64.DEFAULT));
        editor.putString("mobileno", entity.getTelephone());
        editor.putBoolean("haslogin", entity.isLogin());
        editor.putBoolean("relogin", isResiger);
        editor.putInt("push", getPush_button());
        editor.putInt("IS_POINT_STAFF",getIs_point_staff());
        // commit writes synchronously; staffName, avatar and is_point_open are not among the saved
        // keys.
        editor.commit();
    }

    public void xmppCurrentState() {
    }

    public void xmppLogout() {
        NotificationService nsi = NotificationService.getInstance();
        // Does nothing when getInstance returns null.
        if (nsi != null) {
            nsi.logout();
        }
    }

    public void updateUserName(String name) {
        entity.setName(name);
    }

    public void setSex(int sex) {
        entity.setSex(sex);
    }

    public AccountEntity getEntity() {
        return entity;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Returns the first transaction with a matching id, or null when none matches.
     */
    public Transaction getDealingTransactionById(long id) {
        for (Transaction t : transactionList) {
            if (t.getId() == id) {
                return t;
            }
        }
        return null;
    }

    /**
     * Returns -1 when not logged in, otherwise the number of transactions not in DELAY_SERVICE;
     * for example, three transactions with one delayed gives 2.
     */
    public int getOrderCount() {
        if (!isHasLogin()) {
            return -1;
        }
        if (transactionList != null) {
            int count = 0;
            for (Transaction t : transactionList) {
                if (t.getState() != TransactionState.DELAY_SERVICE) {
                    count++;
                }
            }
            return count;
        } else {
            return -1;
        }
    }

    /**
     * Returns the list itself, not a copy; observers learn of changes to it only when
     * notifyChanged is called.
     */
    public List<Transaction> getTransactionList() {
        return transactionList;
    }

    @Override
    public void registerObserver(IAccountTransactionObserver observer) {
        // contains uses equals, so an observer equal to one already registered is never added
        // twice.
        if (!observerList.contains(observer)) {
            observerList.add(observer);
        }
    }

    @Override
    public void removeObserver(IAccountTransactionObserver observer) {
        observerList.remove(observer);
    }

    @Override
    public void notifyChanged() {
        for (IAccountTransactionObserver o : observerList) {
            o.notifyTransactionChanged();
        }
    }

    public String getNotifyStateStr() {
        return "头号洗车员";
    }
}
