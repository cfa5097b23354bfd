/*
 * Batches queued TPIoTRequest objects into one multipleRequest and routes results back to the
 * observers registered for each request. Callers enqueue requests and register observer lists.
 * nextRequest then wraps up to three multi-capable requests, or returns a lone non-multi request
 * at the head unwrapped, and records what it sent in sentRequests. Each dispatchResponse call
 * answers the oldest sent request, while failSent reports one error to all of them; both
 * unregister the callbacks they serve. Because building a batch clears sentRequests, the previous
 * batch must be fully answered before nextRequest is called again.
 */
package com.jaltatia.libtapoiotnetwork.transport.remote.MultiRequest;

import android.text.TextUtils;

import com.jaltatia.libtapoiotnetwork.TPIoTRequest;
import com.jaltatia.libtapoiotnetwork.TPIoTResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observer;

public class MultiRequestQueue {

    /**
     * Requests merged into an earlier entry are never added to batchList, so they do not use up
     * one of these slots.
     */
    private static final int MAX_BATCH_SIZE = 3;

    // 存放所有待发送的请求
    private volatile CopyOnWriteArrayList<TPIoTRequest> pendingRequests = new CopyOnWriteArrayList<>();
    // 存放最近一批已发送的请求
    private volatile ArrayList<TPIoTRequest> sentRequests = new ArrayList<>();
    // 请求与观察者映射
    private ConcurrentHashMap<TPIoTRequest, List<Observer<TPIoTResponse>>> callbacks = new ConcurrentHashMap<>();

    /**
     * No duplicate check; the same object enqueued twice stays in the queue twice.
     */
    public void enqueue(TPIoTRequest req) {
        pendingRequests.add(req);
    }

    /**
     * Replaces any earlier list for the same request. The list itself is stored and mergeCallbacks
     * appends to it later, so it must be mutable.
     */
    public void addCallbacks(TPIoTRequest req, List<Observer<TPIoTResponse>> callbacks) {
        this.callbacks.put(req, callbacks);
    }

    // 取下一批请求
    public synchronized TPIoTRequest nextRequest() {
        // The lock covers only batch building; enqueue, dispatchResponse and failSent run outside
        // it.
        return buildBatch();
    }

    /**
     * Requests already sent and still awaiting a response are not counted.
     */
    public boolean isQueueEmpty() {
        return pendingRequests.isEmpty();
    }

    /**
     * Also true when the last batch is empty; a lone non-multi request sent by buildBatch makes it
     * false.
     */
    public boolean isSentAllNotReplace() {

        for (TPIoTRequest req : sentRequests) {
            if (!RequestMethod.isMultiRequestMethod(req.getMethod())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each sent request's observers get onError with the same throwable, and the request then
     * leaves both sentRequests and callbacks.
     */
    public void failSent(Throwable e) {

        // With no callbacks registered, sentRequests is kept until the next buildBatch clears it.
        if (sentRequests.isEmpty() || callbacks.isEmpty()) return;

        for (Iterator<TPIoTRequest> iter = sentRequests.iterator(); iter.hasNext(); ) {
            TPIoTRequest req = iter.next();

            // 利用请求去通知
            notifyError(e, req);

            iter.remove();
            callbacks.remove(req);
        }
    }

    /**
     * Pairs responses with requests by position: batch [A, B, C] needs three calls, which notify
     * A, then B, then C.
     */
    public void dispatchResponse(TPIoTResponse response) {

        if (sentRequests.isEmpty() || callbacks.isEmpty()) return;

        TPIoTRequest pop = sentRequests.get(0);

        // 利用请求去通知
        notifyResponse(response, pop);

        // remove(0) returns the same request read above, so its observers are dropped only after
        // being notified.
        callbacks.remove(sentRequests.remove(0));
    }

    // 取出的批量请求包装为一个 multipleRequest
    private TPIoTRequest buildBatch() {
        // A fresh wrapper is built on every call, even when nothing is pending.
        TPIoTRequest returnReq = new TPIoTRequest();
        MultiRequestBean multiRequestBean = new MultiRequestBean();

        returnReq.setMethod("multipleRequest");

        List<TPIoTRequest> batchList = new ArrayList<>();
        // Forgets the previous batch; requests from it that were not yet dispatched can no longer
        // be paired with a response.
        sentRequests.clear();

        // An empty queue yields a multipleRequest with an empty list, and sentRequests stays
        // empty.
        if (pendingRequests.isEmpty()) return buildRequest(batchList, multiRequestBean, returnReq);


        TPIoTRequest request = pendingRequests.get(0);

        // 兼容处理一下非multipleRequest类型
        if (!RequestMethod.isMultiRequestMethod(request.getMethod())) {
            // A non-multi request at the head goes out alone and unwrapped, and is the only entry
            // in sentRequests.
            sentRequests.add(pendingRequests.remove(0));
            return request;
        }

        // CopyOnWriteArrayList iterates a snapshot, so removing req inside the loop skips nothing.
        // Non-multi requests further down are passed over and stay queued.
        for (TPIoTRequest req : pendingRequests) {

            // The check runs before adding, so the loop stops once MAX_BATCH_SIZE requests are
            // collected.
            if (batchList.size() >= MAX_BATCH_SIZE) break;

            // 如果是批量的，则判断是否属于覆盖的方法
            if (RequestMethod.isMultiRequestMethod(req.getMethod())) {

                // 检查重复方法
                if (isDuplicate(batchList, req)) {
                    // A duplicate NOT_REPLACE request stays in pendingRequests for a later batch.
                    continue;
                }

                // 按请求类型操作
                addByType(batchList, req);

                // Removed whether addByType appended req or merged it into an earlier entry; a
                // merged request leaves with no batch entry of its own.
                pendingRequests.remove(req);
            }
        }

        return buildRequest(batchList, multiRequestBean, returnReq);
    }

    /**
     * Records the batch as sent in list order, which is the order dispatchResponse later follows.
     */
    private TPIoTRequest buildRequest(List<TPIoTRequest> batchList, MultiRequestBean multiRequestBean, TPIoTRequest returnReq) {
        // 批量请求数量记录到已发送的方法
        sentRequests.addAll(batchList);

        multiRequestBean.setRequests(batchList);
        returnReq.setParams(multiRequestBean);
        return returnReq;
    }

    // 根据请求类型添加请求
    private void addByType(List<TPIoTRequest> batchList, TPIoTRequest req) {
        // A null type from getMethodType would make this switch throw NullPointerException; any
        // type without its own case is appended like NOT_REPLACE.
        switch (RequestMethod.getMethodType(req.getMethod())) {
            case REPLACE_DIRECT_TYPE:
                replaceDirect(batchList, req);
                break;
            case REPLACE_COMBINE_TYPE:
                combineReplace(batchList, req);
                break;

            case NOT_REPLACE_TYPE:
                batchList.add(req);
                break;

            default:
                batchList.add(req);
                break;
        }
    }

    // 处理可以直接覆盖的请求
    private void replaceDirect(List<TPIoTRequest> batchList, TPIoTRequest req) {
        if (batchList.isEmpty()) {
            batchList.add(req);
            return;
        }

        // The first same-method entry with registered observers absorbs req's observers, and req
        // is dropped, so the earlier params are the ones sent. Example: batch [setX#1] and
        // incoming setX#2 leave the batch as [setX#1], with #2's observers added to it.
        for (TPIoTRequest batchReq : batchList) {
            if (TextUtils.equals(batchReq.getMethod(), req.getMethod())) {

                // 替换掉后续的回调
                if (mergeCallbacks(batchReq, req)) return;
            }
        }

        // 没话说了就 add
        batchList.add(req);
    }

    // 处理可以合并覆盖的请求
    private void combineReplace(List<TPIoTRequest> batchList, TPIoTRequest request) {

        if (batchList.isEmpty()) {
            batchList.add(request);
            return;
        }

        // Each earlier same-method entry is removed, and the newer request is added once at the
        // end. Its non-null fields overwrite the older params, and the older params object then
        // becomes the request's params. Example: old {on: true, level: 50} plus new {on: null,
        // level: 80} gives {on: true, level: 80}.
        for (Iterator<TPIoTRequest> iter = batchList.iterator(); iter.hasNext(); ) {
            TPIoTRequest req = iter.next();

            if (TextUtils.equals(req.getMethod(), request.getMethod())) {
                // 找到copy，替换掉原属性，之后 add
                iter.remove();

                request.setParams(copyFields(request.getParams(), req.getParams()));

                // 替换掉后续的回调
                mergeCallbacks(request, req);
            }
        }

        // 没话说了就 add
        batchList.add(request);
    }

    // 通知数据返回
    private void notifyResponse(TPIoTResponse tpResp, TPIoTRequest pop) {

        // Each observer gets onNext then onComplete, so one response finishes every caller merged
        // into this request.
        List<Observer<TPIoTResponse>> observers = callbacks.get(pop);

        if (observers == null || observers.size() == 0) return;

        for (Observer<TPIoTResponse> observer : observers) {
            observer.onNext(tpResp);
            observer.onComplete();
        }
    }

    // 通知请求出错
    private void notifyError(Throwable error, TPIoTRequest pop) {

        // onError alone ends each observer; no onComplete follows it.
        List<Observer<TPIoTResponse>> observers = callbacks.get(pop);

        if (observers == null || observers.size() == 0) return;

        for (Observer<TPIoTResponse> observer : observers) {
            observer.onError(error);
        }
    }

    // 合并请求的观察者
    private boolean mergeCallbacks(TPIoTRequest request, TPIoTRequest req) {
        // Moves req's observers onto request's list and unregisters req. Returns false, leaving
        // both entries as they were, when callbacks is empty or request has no list.
        if (!callbacks.isEmpty()) {

            List<Observer<TPIoTResponse>> observers1 = this.callbacks.get(request);
            List<Observer<TPIoTResponse>> observers2 = this.callbacks.get(req);

            if (observers1 != null) {
                observers1.addAll(observers2);
                callbacks.remove(req);
                return true;
            }
        }
        return false;
    }

    /**
     * 将 paramsA 中不为空的属性值按字段顺序复制到 paramsB 中。
     * 任一参数为空时直接返回 paramsA。
     *
     * @param paramsA 提供属性值的请求对象
     * @param paramsB 被写入属性值的请求对象
     * @return 更新后的 paramsB 对象
     */
    private Object copyFields(Object paramsA, Object paramsB) {

        // Fields are paired by index in getDeclaredFields, not by name, so this relies on both
        // objects having the same class. Inherited fields are not copied.
        if (paramsA == null || paramsB == null) return paramsA;

        Class<?> classA = paramsA.getClass();
        Class<?> classB = paramsB.getClass();

        Field[] fieldsA = classA.getDeclaredFields();
        Field[] fieldsB = classB.getDeclaredFields();

        for (int i = 0; i < fieldsA.length; i++) {
            Field fieldA = fieldsA[i];
            Field fieldB = fieldsB[i];

            fieldA.setAccessible(true);
            fieldB.setAccessible(true);

            try {
                // A null in the newer params never clears an older value.
                if (fieldA.get(paramsA) != null) {
                    fieldB.set(paramsB, fieldA.get(paramsA));
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // A field that cannot be copied is logged and skipped, and copying goes on with
                // the next field.
                e.printStackTrace();
            }
        }
        return paramsB;
    }

    // 检测重复请求
    private boolean isDuplicate(List<TPIoTRequest> batchList, TPIoTRequest request) {
        // Only NOT_REPLACE requests can count as duplicates, since replace types are merged by
        // addByType instead; the types are compared through toString.
        boolean result = false;

        if (TextUtils.equals(RequestMethod.getMethodType(request.getMethod()).toString(), RequestMethod.RequestMethodType.NOT_REPLACE_TYPE.toString())) {
            result = containsMethod(batchList, request);
        }
        return result;
    }

    // 具体检查方法
    private boolean containsMethod(List<TPIoTRequest> requests, TPIoTRequest request) {

        // Only method names are compared, so two NOT_REPLACE requests with different params still
        // count as duplicates.
        if (requests == null || requests.isEmpty()) {
            return false;
        }
        for (TPIoTRequest req : requests) {
            if (TextUtils.equals(req.getMethod(), request.getMethod())) {
                return true;
            }
        }
        return false;
    }
}
