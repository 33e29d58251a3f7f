/*
 * Singleton queue of RecordTasks with one worker thread. In each round, the worker uploads every
 * queued task with the cached account, then waits up to LOOP_TIME_INTERVAL_SECOND seconds or until
 * a put wakes it. The monitor of taskList guards all access to it. put, putAll and
 * removeTaskFromPool each run on their own short thread, so they return at once and take effect
 * only when the worker releases the lock.
 */
package com.galdalia.waitor.record;

import android.util.Log;

import com.galdalia.waitor.cache.CarWaitorCache;

import java.util.ArrayList;
import java.util.List;

public class RecordTaskPool {

    private static final int LOOP_TIME_INTERVAL_SECOND = 60;
    private List<RecordTask> taskList = new ArrayList<RecordTask>();
    private static RecordTaskPool instance;
    private volatile boolean running;

    /**
     * Synchronized, so two threads calling this at the same time share one pool and one loop.
     */
    public static synchronized RecordTaskPool getInstance() {
        if (instance == null) {
            instance = new RecordTaskPool();
            instance.start();
        }
        return instance;
    }

    public void removeTaskFromPool(final RecordTask task) {
        new Thread() {
            @Override
            public void run() {
                synchronized (taskList) {
                    taskList.remove(task);
                }
            }
        }.start();
    }

    public void put(final RecordTask task) {
        Log.i("RecordTaskPool", "putTask:" + task);
        new Thread() {
            @Override
            public void run() {
                synchronized (taskList) {
                    // Duplicates are judged by getId, so two unsaved tasks that both report 0
                    // count as the same task and only the first is added.
                    if (!contains(task)) {
                        taskList.add(task);
                        taskList.notify();
                        Log.i("RecordTaskPool", "notify:" + task);
                    }
                }
            }
        }.start();
    }

    public void putAll(final List<RecordTask> tasks) {
        new Thread() {
            @Override
            public void run() {
                synchronized (taskList) {
                    for (RecordTask task : tasks) {
                        if (!contains(task))
                            taskList.add(task);
                    }
                    taskList.notify();
                }
            }
        }.start();
    }

    private boolean contains(RecordTask task) {
        for (RecordTask t : taskList) {
            if (task.getId() == t.getId()) {
                return true;
            }
        }
        return false;
    }

    public void stop() {
        // The worker checks running only at the top of each round, so it may finish the current
        // round and wait up to 60 seconds before it exits.
        running = false;
    }

    private void start() {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    synchronized (taskList) {
                        // Emptiness is rechecked after every wake-up, because a notify or an
                        // interrupt can arrive while nothing is queued.
                        while (taskList.isEmpty()) { //只要是空的,就等着
                            try {
                                Log.i("RecordTaskPool", "pool wait...:");
                                taskList.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        // Uploads run while the lock is held, so any removal requested during this
                        // loop waits until the timed wait below releases taskList.
                        for (int i = 0; i < taskList.size(); i++) {
                            RecordTask recordTask = taskList.get(i);
                            recordTask.upload(CarWaitorCache.getInstance().getAccount());
                        }

                        try {
                            // 60 × 1000 gives a 60000 ms wait; a notify from put or putAll ends it
                            // early.
                            taskList.wait(LOOP_TIME_INTERVAL_SECOND * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }
}
