/*
 * Reports the result of one material fetch started by downloadMaterialWithEmitter as a
 * MessageAction on an Rx emitter. When matchImageHash accepts the file, its path is stored under
 * the material id in either the other-material map or the main map, chosen by other, and an
 * enabled action is emitted with the file path as label and the material id as url. A mismatch is
 * logged and, like a dismissal, emits a disabled action.
 */
package com.jaltatia.libtpinappmessaging.core.repository;

import inapp.messaging.InAppMessageCallback;

import app.inappmessage.MessageAction;

import app.logging2.AppLog;

import app.misc.IamLogger;
import app.misc.Md5Utils;

import io.reactivex.ObservableEmitter;

/**
 * downloadMaterialWithEmitter 传入。
 */
class MaterialDownloadCallback implements InAppMessageCallback {
    final IAMRepository repository;
    final boolean other;
    final ObservableEmitter emitter;

    MaterialDownloadCallback(IAMRepository repository, boolean other, ObservableEmitter emitter) {
        this.repository = repository;
        this.other = other;
        this.emitter = emitter;
    }

    @Override
    public void onShown(String messageId) {
    }

    @Override
    public void onAction(String materialId, String filePath, String imageHash) {
        IamLogger.logWarn(IAMRepository.getTag() + " downloadSuccess \n[materialId]:" + materialId + " \n[fileName]:" + filePath);
        if (Md5Utils.matchImageHash(imageHash, filePath)) {
            // other is the same flag that downloadMaterialWithEmitter also passed to fetchMessage,
            // so the map chosen here matches that fetch.
            if (other) {
                IAMRepository.saveOtherMaterialFileOf(repository, materialId, filePath);
            } else {
                IAMRepository.saveMaterialFileOf(repository, materialId, filePath);
            }

            MessageAction messageAction = new MessageAction();
            messageAction.setEnabled(true);
            messageAction.setLabel(filePath);
            messageAction.setUrl(materialId);

            emitter.onNext(messageAction);
        } else {
            AppLog.logCustom(IAMRepository.getTag(), "image md5 dismatch, task imageHash:" + imageHash + "filePath:" + Md5Utils.fileMd5ByPath(filePath));
            MessageAction messageAction = new MessageAction();
            messageAction.setEnabled(false);
            emitter.onNext(messageAction);
        }
    }

    @Override
    public void onDismissed(String messageId) {
        MessageAction messageAction = new MessageAction();
        messageAction.setEnabled(false);
        emitter.onNext(messageAction);
    }
}
