/*
 * Holds the Alexa skill identity, its stage, and the URLs used for its API calls and skill
 * enablement, all read as optional XML elements. The endpoint list is kept as one comma-separated
 * string and split on demand by getAlexaEndpointsAsList.
 */
package com.midetec.iot.config;

import com.midetec.iot.config.util.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AmazonAlexaSkillConfig {
    /**
     * ALEXA_SKILL_ID
     */
    @Element(name = "SkillId", required = false)
    private String skillId;

    /**
     * AVAILABLE ALEXA ENDPOINTS ( CAN BE MULTIPLE )
     */
    @Element(name = "AlexaEndpoints", required = false)
    private String alexaEndpoints;

    /**
     * ALEXA SKILL STAGE
     */
    @Element(name = "SkillStage", required = false)
    private String skillStage;

    /**
     * ALEXA GET API ENDPOINT
     */
    @Element(name = "AlexaGetApiEndpoint", required = false)
    private String alexaGetApiEndpoint;

    /**
     * Alexa Skill Enablement Url
     */
    @Element(name = "AlexaSkillEnablementUrl", required = false)
    private String alexaSkillEnablementUrl;

    /**
     * Alexa Skill Enablement Redirect Url
     */
    @Element(name = "AlexaSkillEnablementRedirectUrl", required = false)
    private String alexaSkillEnablementRedirectUrl;

    /**
     * Returns the raw comma-separated text; use getAlexaEndpointsAsList to get the separate
     * entries.
     */
    public String getAlexaEndpoints() {
        return alexaEndpoints;
    }

    /**
     * Splits the endpoint text on commas and trims each piece, building a new list on every call.
     * Example: ' a , b,,c,' gives [a, b, , c]: the empty middle entry is kept as an empty string,
     * while the trailing one is dropped by String.split.
     */
    public List<String> getAlexaEndpointsAsList() {
        // Absent or empty text yields an empty list, not null.
        if (ConfigUtils.isEmpty(this.alexaEndpoints)) {
            return new ArrayList<>();
        }
        String[] arr = alexaEndpoints.split(",");
        List<String> endpoints = new ArrayList<String>();
        for (String e : arr) {
            endpoints.add(e.trim());
        }
        return endpoints;
    }

    /**
     * The remaining URL fields are returned as stored, without trimming or validation.
     */
    public String getAlexaGetApiEndpoint() {
        return alexaGetApiEndpoint;
    }

    public String getAlexaSkillEnablementRedirectUrl() {
        return alexaSkillEnablementRedirectUrl;
    }

    public String getAlexaSkillEnablementUrl() {
        return alexaSkillEnablementUrl;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillStage() {
        return skillStage;
    }

    public void setAlexaEndpoints(String alexaEndpoints) {
        this.alexaEndpoints = alexaEndpoints;
    }

    public void setAlexaGetApiEndpoint(String alexaGetApiEndpoint) {
        this.alexaGetApiEndpoint = alexaGetApiEndpoint;
    }

    public void setAlexaSkillEnablementRedirectUrl(String alexaSkillEnablementRedirectUrl) {
        this.alexaSkillEnablementRedirectUrl = alexaSkillEnablementRedirectUrl;
    }

    public void setAlexaSkillEnablementUrl(String alexaSkillEnablementUrl) {
        this.alexaSkillEnablementUrl = alexaSkillEnablementUrl;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setSkillStage(String skillStage) {
        this.skillStage = skillStage;
    }
}
