/*
 * Maps two-letter region symbols to string resource ids and an EU flag, and looks them up by
 * symbol. Each constant carries the id of its display-name string and a boolean that stays false
 * unless the constant is built with the two-argument constructor. Both static lookups scan
 * values() in declaration order and compare the caller's symbol with each constant's name,
 * ignoring case, so 'de', 'De' and 'DE' all resolve to DE. getRegionCode returns that same
 * upper-case name, so its result always resolves again through both lookups.
 */
package com.jaltatia.libbaseui.base.utils.login;

import app.resources.StringIds;

/**
 * used to getString CloudRegionCode Name
 */
public enum CloudRegionCode {
    /**
     * The lookups match on constant names, so renaming a constant changes which symbol finds it.
     * Declaration order only changes the order of values(), not any result, since names are
     * unique.
     */
    AF(StringIds.cloud_region_code_af),
    AX(StringIds.cloud_region_code_ax),
    AL(StringIds.cloud_region_code_al),
    DZ(StringIds.cloud_region_code_dz),
    AS(StringIds.cloud_region_code_as),
    AD(StringIds.cloud_region_code_ad),
    AO(StringIds.cloud_region_code_ao),
    AI(StringIds.cloud_region_code_ai),
    AQ(StringIds.cloud_region_code_aq),
    AG(StringIds.cloud_region_code_ag),
    AR(StringIds.cloud_region_code_ar),
    AM(StringIds.cloud_region_code_am),
    AW(StringIds.cloud_region_code_aw),
    AU(StringIds.cloud_region_code_au),
    /**
     * A second argument of true marks the constant for isSymbolEuRegion. 28 constants in this list
     * carry it, from AT through GB, and every other constant uses the one-argument constructor and
     * reports false.
     */
    AT(StringIds.cloud_region_code_at, true),
    AZ(StringIds.cloud_region_code_az),
    BS(StringIds.cloud_region_code_bs),
    BH(StringIds.cloud_region_code_bh),
    BD(StringIds.cloud_region_code_bd),
    BB(StringIds.cloud_region_code_bb),
    BY(StringIds.cloud_region_code_by),
    BE(StringIds.cloud_region_code_be, true),
    BZ(StringIds.cloud_region_code_bz),
    BJ(StringIds.cloud_region_code_bj),
    BM(StringIds.cloud_region_code_bm),
    BT(StringIds.cloud_region_code_bt),
    BO(StringIds.cloud_region_code_bo),
    BA(StringIds.cloud_region_code_ba),
    BW(StringIds.cloud_region_code_bw),
    BV(StringIds.cloud_region_code_bv),
    BR(StringIds.cloud_region_code_br),
    IO(StringIds.cloud_region_code_io),
    VG(StringIds.cloud_region_code_vg),
    BN(StringIds.cloud_region_code_bn),
    BG(StringIds.cloud_region_code_bg, true),
    BF(StringIds.cloud_region_code_bf),
    BI(StringIds.cloud_region_code_bi),
    CV(StringIds.cloud_region_code_cv),
    KH(StringIds.cloud_region_code_kh),
    CM(StringIds.cloud_region_code_cm),
    CA(StringIds.cloud_region_code_ca),
    IC(StringIds.cloud_region_code_ic),
    KY(StringIds.cloud_region_code_ky),
    CF(StringIds.cloud_region_code_cf),
    EA(StringIds.cloud_region_code_ea),
    TD(StringIds.cloud_region_code_td),
    CL(StringIds.cloud_region_code_cl),
    CN(StringIds.cloud_region_code_cn),
    CX(StringIds.cloud_region_code_cx),
    CC(StringIds.cloud_region_code_cc),
    CO(StringIds.cloud_region_code_co),
    KM(StringIds.cloud_region_code_km),
    CD(StringIds.cloud_region_code_cd),
    CG(StringIds.cloud_region_code_cg),
    CK(StringIds.cloud_region_code_ck),
    CR(StringIds.cloud_region_code_cr),
    CI(StringIds.cloud_region_code_ci),
    HR(StringIds.cloud_region_code_hr, true),
    CU(StringIds.cloud_region_code_cu),
    CW(StringIds.cloud_region_code_cw),
    CY(StringIds.cloud_region_code_cy, true),
    CZ(StringIds.cloud_region_code_cz, true),
    DK(StringIds.cloud_region_code_dk, true),
    DJ(StringIds.cloud_region_code_dj),
    DM(StringIds.cloud_region_code_dm),
    DO(StringIds.cloud_region_code_do),
    EC(StringIds.cloud_region_code_ec),
    EG(StringIds.cloud_region_code_eg),
    SV(StringIds.cloud_region_code_sv),
    GQ(StringIds.cloud_region_code_gq),
    ER(StringIds.cloud_region_code_er),
    EE(StringIds.cloud_region_code_ee, true),
    SZ(StringIds.cloud_region_code_sz),
    ET(StringIds.cloud_region_code_et),
    FK(StringIds.cloud_region_code_fk),
    FO(StringIds.cloud_region_code_fo),
    FJ(StringIds.cloud_region_code_fj),
    FI(StringIds.cloud_region_code_fi, true),
    FR(StringIds.cloud_region_code_fr, true),
    GF(StringIds.cloud_region_code_gf),
    PF(StringIds.cloud_region_code_pf),
    TF(StringIds.cloud_region_code_tf),
    GA(StringIds.cloud_region_code_ga),
    GM(StringIds.cloud_region_code_gm),
    GE(StringIds.cloud_region_code_ge),
    DE(StringIds.cloud_region_code_de, true),
    GH(StringIds.cloud_region_code_gh),
    GI(StringIds.cloud_region_code_gi),
    GR(StringIds.cloud_region_code_gr, true),
    GL(StringIds.cloud_region_code_gl),
    GD(StringIds.cloud_region_code_gd),
    GP(StringIds.cloud_region_code_gp),
    GU(StringIds.cloud_region_code_gu),
    GT(StringIds.cloud_region_code_gt),
    GG(StringIds.cloud_region_code_gg),
    GN(StringIds.cloud_region_code_gn),
    GW(StringIds.cloud_region_code_gw),
    GY(StringIds.cloud_region_code_gy),
    HT(StringIds.cloud_region_code_ht),
    HM(StringIds.cloud_region_code_hm),
    VA(StringIds.cloud_region_code_va),
    HN(StringIds.cloud_region_code_hn),
    HK(StringIds.cloud_region_code_hk),
    HU(StringIds.cloud_region_code_hu, true),
    IS(StringIds.cloud_region_code_is),
    IN(StringIds.cloud_region_code_in),
    ID(StringIds.cloud_region_code_id),
    IR(StringIds.cloud_region_code_ir),
    IQ(StringIds.cloud_region_code_iq),
    IE(StringIds.cloud_region_code_ie, true),
    IM(StringIds.cloud_region_code_im),
    IL(StringIds.cloud_region_code_il),
    IT(StringIds.cloud_region_code_it, true),
    JM(StringIds.cloud_region_code_jm),
    JP(StringIds.cloud_region_code_jp),
    JE(StringIds.cloud_region_code_je),
    JO(StringIds.cloud_region_code_jo),
    KZ(StringIds.cloud_region_code_kz),
    KE(StringIds.cloud_region_code_ke),
    KI(StringIds.cloud_region_code_ki),
    XK(StringIds.cloud_region_code_xk),
    KW(StringIds.cloud_region_code_kw),
    KG(StringIds.cloud_region_code_kg),
    LA(StringIds.cloud_region_code_la),
    LV(StringIds.cloud_region_code_lv, true),
    LB(StringIds.cloud_region_code_lb),
    LS(StringIds.cloud_region_code_ls),
    LR(StringIds.cloud_region_code_lr),
    LY(StringIds.cloud_region_code_ly),
    LI(StringIds.cloud_region_code_li),
    LT(StringIds.cloud_region_code_lt, true),
    LU(StringIds.cloud_region_code_lu, true),
    MO(StringIds.cloud_region_code_mo),
    MK(StringIds.cloud_region_code_mk),
    MG(StringIds.cloud_region_code_mg),
    MW(StringIds.cloud_region_code_mw),
    MY(StringIds.cloud_region_code_my),
    MV(StringIds.cloud_region_code_mv),
    ML(StringIds.cloud_region_code_ml),
    MT(StringIds.cloud_region_code_mt, true),
    MH(StringIds.cloud_region_code_mh),
    MQ(StringIds.cloud_region_code_mq),
    MR(StringIds.cloud_region_code_mr),
    MU(StringIds.cloud_region_code_mu),
    YT(StringIds.cloud_region_code_yt),
    MX(StringIds.cloud_region_code_mx),
    FM(StringIds.cloud_region_code_fm),
    MD(StringIds.cloud_region_code_md),
    MC(StringIds.cloud_region_code_mc),
    MN(StringIds.cloud_region_code_mn),
    ME(StringIds.cloud_region_code_me),
    MS(StringIds.cloud_region_code_ms),
    MA(StringIds.cloud_region_code_ma),
    MZ(StringIds.cloud_region_code_mz),
    MM(StringIds.cloud_region_code_mm),
    NA(StringIds.cloud_region_code_na),
    NR(StringIds.cloud_region_code_nr),
    NP(StringIds.cloud_region_code_np),
    NL(StringIds.cloud_region_code_nl, true),
    NC(StringIds.cloud_region_code_nc),
    NZ(StringIds.cloud_region_code_nz),
    NI(StringIds.cloud_region_code_ni),
    NE(StringIds.cloud_region_code_ne),
    NG(StringIds.cloud_region_code_ng),
    NU(StringIds.cloud_region_code_nu),
    NF(StringIds.cloud_region_code_nf),
    MP(StringIds.cloud_region_code_mp),
    NO(StringIds.cloud_region_code_no),
    OM(StringIds.cloud_region_code_om),
    PK(StringIds.cloud_region_code_pk),
    PW(StringIds.cloud_region_code_pw),
    PS(StringIds.cloud_region_code_ps),
    PA(StringIds.cloud_region_code_pa),
    PG(StringIds.cloud_region_code_pg),
    PY(StringIds.cloud_region_code_py),
    PE(StringIds.cloud_region_code_pe),
    PH(StringIds.cloud_region_code_ph),
    PN(StringIds.cloud_region_code_pn),
    PL(StringIds.cloud_region_code_pl, true),
    PT(StringIds.cloud_region_code_pt, true),
    PR(StringIds.cloud_region_code_pr),
    QA(StringIds.cloud_region_code_qa),
    RE(StringIds.cloud_region_code_re),
    RO(StringIds.cloud_region_code_ro, true),
    RU(StringIds.cloud_region_code_ru),
    RW(StringIds.cloud_region_code_rw),
    BL(StringIds.cloud_region_code_bl),
    SH(StringIds.cloud_region_code_sh),
    KN(StringIds.cloud_region_code_kn),
    LC(StringIds.cloud_region_code_lc),
    MF(StringIds.cloud_region_code_mf),
    PM(StringIds.cloud_region_code_pm),
    VC(StringIds.cloud_region_code_vc),
    WS(StringIds.cloud_region_code_ws),
    SM(StringIds.cloud_region_code_sm),
    ST(StringIds.cloud_region_code_st),
    SA(StringIds.cloud_region_code_sa),
    SN(StringIds.cloud_region_code_sn),
    RS(StringIds.cloud_region_code_rs),
    SC(StringIds.cloud_region_code_sc),
    SL(StringIds.cloud_region_code_sl),
    SG(StringIds.cloud_region_code_sg),
    SX(StringIds.cloud_region_code_sx),
    SK(StringIds.cloud_region_code_sk, true),
    SI(StringIds.cloud_region_code_si, true),
    SB(StringIds.cloud_region_code_sb),
    SO(StringIds.cloud_region_code_so),
    ZA(StringIds.cloud_region_code_za),
    GS(StringIds.cloud_region_code_gs),
    KR(StringIds.cloud_region_code_kr),
    SS(StringIds.cloud_region_code_ss),
    ES(StringIds.cloud_region_code_es, true),
    LK(StringIds.cloud_region_code_lk),
    SR(StringIds.cloud_region_code_sr),
    SJ(StringIds.cloud_region_code_sj),
    SE(StringIds.cloud_region_code_se, true),
    CH(StringIds.cloud_region_code_ch),
    TW(StringIds.cloud_region_code_tw),
    TJ(StringIds.cloud_region_code_tj),
    TZ(StringIds.cloud_region_code_tz),
    TH(StringIds.cloud_region_code_th),
    TL(StringIds.cloud_region_code_tl),
    TG(StringIds.cloud_region_code_tg),
    TK(StringIds.cloud_region_code_tk),
    TO(StringIds.cloud_region_code_to),
    TT(StringIds.cloud_region_code_tt),
    TA(StringIds.cloud_region_code_ta),
    TN(StringIds.cloud_region_code_tn),
    TR(StringIds.cloud_region_code_tr),
    TM(StringIds.cloud_region_code_tm),
    TC(StringIds.cloud_region_code_tc),
    TV(StringIds.cloud_region_code_tv),
    UG(StringIds.cloud_region_code_ug),
    UA(StringIds.cloud_region_code_ua),
    AE(StringIds.cloud_region_code_ae),
    GB(StringIds.cloud_region_code_gb, true),
    UM(StringIds.cloud_region_code_um),
    VI(StringIds.cloud_region_code_vi),
    US(StringIds.cloud_region_code_us),
    UY(StringIds.cloud_region_code_uy),
    UZ(StringIds.cloud_region_code_uz),
    VU(StringIds.cloud_region_code_vu),
    VE(StringIds.cloud_region_code_ve),
    VN(StringIds.cloud_region_code_vn),
    WF(StringIds.cloud_region_code_wf),
    EH(StringIds.cloud_region_code_eh),
    YE(StringIds.cloud_region_code_ye),
    ZM(StringIds.cloud_region_code_zm),
    /**
     * The semicolon ends the constant list, so a new constant must go before it, and it needs a
     * matching StringIds field for the enum to compile.
     */
    ZW(StringIds.cloud_region_code_zw);

    /**
     * Id of this constant's display-name string, returned by getResId and by fromSymbol on a
     * match.
     */
    private final int resId;
    /**
     * Whether isSymbolEuRegion answers true for this constant's name; it is fixed at construction.
     */
    private final boolean isEu;

    /**
     * Used by most constants. It leaves isEu false, so CH or US, for example, report false from
     * isSymbolEuRegion.
     */
    CloudRegionCode(int resId) {
        this.resId = resId;
        this.isEu = false;
    }

    /**
     * Used by the constants written with a second true argument; passing false here would equal
     * the one-argument form.
     */
    CloudRegionCode(int resId, boolean isEu) {
        this.resId = resId;
        this.isEu = isEu;
    }

    /**
     * Returns the resource id of the constant whose name equals symbol ignoring case, or -1 when
     * none does. For example, 'gb' matches GB and yields StringIds.cloud_region_code_gb, while
     * 'GBR' or ' gb' yields -1. The caller must pass a non-null symbol and check for -1 before
     * using the result as a string id. Unlike isSymbolEuRegion, there is no null guard:
     * equalsIgnoreCase is called on symbol, so null throws NullPointerException.
     */
    public static int fromSymbol(String symbol) {
        for (CloudRegionCode oneCase : CloudRegionCode.values()) {
            // toString is not overridden here, so it returns the constant name. The comparison
            // ignores case but does not trim whitespace.
            if (symbol.equalsIgnoreCase(oneCase.toString())) {
                return oneCase.getResId();
            }
        }
        // Reached when every constant fails to match, including for an empty string.
        return -1;
    }

    /**
     * Answers whether symbol names a constant built with isEu true. Null, empty and unknown
     * symbols all give false, so the result cannot tell "not EU" from "not a known code": 'fr'
     * gives true, 'ch' gives false and 'zz' also gives false.
     */
    public static boolean isSymbolEuRegion(String symbol) {
        // This guard is needed because the loop calls equalsIgnoreCase on symbol itself.
        if (symbol == null) return false;

        for (CloudRegionCode oneCase : CloudRegionCode.values()) {
            if (symbol.equalsIgnoreCase(oneCase.toString())) {
                // Names are unique, so the first match is the only one and its flag is the answer.
                return oneCase.isEu();
            }
        }
        return false;
    }

    /**
     * Returns the upper-case constant name, e.g. 'GB'. Passing it to fromSymbol or
     * isSymbolEuRegion finds this same constant again.
     */
    public String getRegionCode() {
        return this.toString();
    }


    public int getResId() {
        return resId;
    }

    public boolean isEu() {
        return isEu;
    }
}
