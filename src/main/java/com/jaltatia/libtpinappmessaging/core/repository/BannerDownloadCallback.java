/*
 * Turns the outcome of one banner image fetch into a MessageAction pushed to an Rx emitter. A file
 * that passes both hash checks is recorded in the repository's main material map together with its
 * show count, and is then emitted as an enabled action whose label holds the file path and whose
 * url holds the material id. A hash mismatch or a dismissal emits a disabled action instead, and
 * onShown does nothing.
 */
package com.jaltatia.libtpinappmessaging.core.repository;

import inapp.messaging.InAppMessageCallback;

import app.inappmessage.MessageAction;

import app.logging2.AppLog;

import app.misc.IamLogger;
import app.misc.Md5Utils;

import io.reactivex.ObservableEmitter;

/**
 * downloadBannerWithEmitter 传入（Banner 素材）。
 */
class BannerDownloadCallback implements InAppMessageCallback {
    final IAMRepository repository;
    final int showCount;
    final ObservableEmitter emitter;

    BannerDownloadCallback(IAMRepository repository, int showCount, ObservableEmitter emitter) {
        this.repository = repository;

        this.showCount = showCount;
        this.emitter = emitter;
    }

    @Override
    public void onShown(String messageId) {
    }

    @Override
    public void onAction(String materialId, String filePath, String imageHash) {
        IamLogger.logWarn(IAMRepository.getTag() + " downloadBannerResources \n[materialId]:" + materialId + " \n[fileName]:" + filePath);

        String fileMd5 = Md5Utils.fileMd5ByPath(filePath);
        // Two checks must both pass: matchImageHash on the file, and an exact string match of the
        // file's MD5 against imageHash. Failing only the second still emits a disabled action, but
        // nothing is logged for it.
        if (Md5Utils.matchImageHash(imageHash, filePath)) {
            if (fileMd5.equals(imageHash)) {
                // Goes through the static accessor because saveMaterialFile is private to the
                // repository; the show count is stored only for a file that passed both checks.
                IAMRepository.saveMaterialFileOf(repository, materialId, filePath);
                repository.saveBannerShowCount(materialId, showCount);

                MessageAction messageAction = new MessageAction();
                messageAction.setEnabled(true);
                messageAction.setLabel(filePath);
                messageAction.setUrl(materialId);
                emitter.onNext(messageAction);
            } else {
                MessageAction messageAction = new MessageAction();
                messageAction.setEnabled(false);
                emitter.onNext(messageAction);
            }
        } else {
            AppLog.logCustom(IAMRepository.getTag(), "Banner image md5 dismatch, task imageHash:" + imageHash + "filePath:" + Md5Utils.fileMd5ByPath(filePath));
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
