package com.jaltatia.hellotp.data.lanmetro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan;
import com.jaltatia.hellotp.util.cache.CachePolicy;
import com.midetec.lanmetro.v3.model.KCCountryStatus;

import kotlin.coroutines.Continuation;

import app.scope.CoroutineScopeAware;

import concurrent.AppSettingStream;

/**
 * Data access and management of Kasa care {@link LanmeTroRepository}
 */
public interface LanmeTroRepository extends CoroutineScopeAware {
    /**
     * Shared singleton holder for the interface; it has no members of its own.
     */
    Companion companion = Companion.INSTANCE;

    /**
     * 对外提供了观察 获取当前存储的KasaCareStatus 的途径，你可以监听KasaCareStatus的变化，做对应的操作
     */
    AppSettingStream getLanmeTroStatusObservable();

    /**
     * 提供了一个能够观察kasaCarePlan的变化的途径，你可以监听kasaCarePlan的变化，用来更新你的UI
     */
    AppSettingStream getLanmeTroPlanObservable();

    /**
     * Returns the current plan directly rather than through an observable.
     */
    LanmeTroPlan getLanmeTroPlan();

    /**
     * 返回缓存的当前所在地区是否支持 kasa care 的信息。返回为 {@code null} 代表并没有获取到所在地区是否支持kasa的信息
     */
    @Nullable
    KCCountryStatus getCountryStatus();

    /**
     * 返回获取的kasaCare 是否有效，如果没有获取，则返回null
     */
    @Nullable
    Boolean isLanmeTroEnabled();

    /**
     * 尝试通过远程更新 LanmeTroPlan
     */
    @Nullable
    Object fetchLanmeTroPlan(final CachePolicy.Type type, @NonNull Continuation<? super LanmeTroPlan> $completion);

    /**
     * Like getLanmeTroPlanObservable, but the caller picks the cache policy.
     */
    AppSettingStream getLanmeTroPlanObservableWithPolicy(@NonNull CachePolicy.Type policyType);

    /**
     * Only INSTANCE exists because the constructor is private.
     */
    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
