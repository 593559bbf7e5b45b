/*
 * Keeps one upload manager for the whole process, which runs UploadTask jobs on a fixed pool of 20
 * threads with one shared OkHttp client. addUploadTask gives a task the client and the init
 * status, records it by id, submits it, and keeps its Future under the same id. getUploadTask
 * looks a task up by id and creates and records an empty one if the id is unknown. pause and
 * resume both go through getUploadTask, and resume re-submits the task with a new listener.
 */
package com.belvaren.tongliaozx.shortvideo.activity;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import com.belvaren.tongliaozx.net.OKHttpHelper;

import okhttp3.OkHttpClient;

public class UploadManager {

    private static UploadManager instance;
    private ExecutorService mExecutor;
    private HashMap<String, Future> mFutureMap = new HashMap<>();
    private OkHttpClient mClient;
    private HashMap<String, UploadTask> mCurrentTaskList = new HashMap<>();

    private UploadManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each timeout is 1000 seconds, so a stalled connection can hold a pool thread that long.
        builder.connectTimeout(1000, TimeUnit.SECONDS);
        builder.readTimeout(1000, TimeUnit.SECONDS);
        builder.writeTimeout(1000, TimeUnit.SECONDS);
        builder.addInterceptor(OKHttpHelper.SERVER);
        mClient = builder.build();

        // At most 20 uploads run at once; further tasks wait in the executor's queue.
        mExecutor = Executors.newFixedThreadPool(20);
    }

    /**
     * Creates the single instance the first time it is called and returns the same one afterwards.
     */
    public static UploadManager get() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * 初始化创建的任务，通过该方法启动任务
     *
     * @param task
     */
    public void addUploadTask(UploadTask task) {
        // A task already in the uploading status is not submitted twice. A null task is skipped
        // too, because isUploading treats null as uploading.
        if (isUploading(task)) {
            return;
        }
        task.setClient(mClient);
        task.setUploadStatus(UploadStatus.UPLOAD_STATUS_INIT);
        // Adding a task again with the same id replaces its map entries, so only the newest Future
        // is kept.
        mCurrentTaskList.put(task.getTaskId(), task);
        Future future = mExecutor.submit(task);
        mFutureMap.put(task.getTaskId(), future);
    }

    /**
     * 根据任务Id 查询该任务，如果当前列表中未找到则新建。
     *
     * @param taskId
     * @return
     */
    public UploadTask getUploadTask(String taskId) {
        UploadTask task = mCurrentTaskList.get(taskId);
        if (task == null) {
            // An unknown id gets a fresh task that holds only the id; parseEntity2Task then gives
            // it a builder copying its id, url, status and file.
            task = parseEntity2Task(new UploadTask.Builder().setId(taskId).build());
            mCurrentTaskList.put(taskId, task);
        }
        return task;
    }

    private UploadTask parseEntity2Task(UploadTask task) {
        task.setBuilder(new UploadTask.Builder()
                .setId(task.getTaskId())
                .setUrl(task.getTaskUrl())
                .setUploadStatus(task.getUploadStatus())
                .setFile(task.getTaskFile()));
        return task;
    }

    public void pause(String id) {
        UploadTask task = getUploadTask(id);
        if (task != null) {
            task.setUploadStatus(UploadStatus.UPLOAD_STATUS_PAUSE);
            //TODO: 暂停task
        }
    }

    /**
     * Attaches the listener before re-submitting, so the task reports to it from the start. An id
     * not seen before is created empty and submitted.
     */
    public void resume(String id, UploadTaskListener listener) {
        UploadTask task = getUploadTask(id);
        if (task != null) {
            task.setListener(listener);
            addUploadTask(task);
        }
    }

    /**
     * Null counts as uploading so that callers skip it; otherwise only UPLOAD_STATUS_UPLOADING
     * blocks a submit.
     */
    private boolean isUploading(UploadTask task) {
        if (task == null) {
            return true;
        }
        if (task.getUploadStatus() == UploadStatus.UPLOAD_STATUS_UPLOADING) {
            return true;
        }
        return false;
    }
}
