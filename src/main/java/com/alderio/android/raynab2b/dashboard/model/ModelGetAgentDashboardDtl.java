/*
 * Keeps one SetterGetAgentDashboardDtl in a lazily created single instance, so a value stored with
 * the setter stays readable through getInstance until it is replaced. Reads made before any set
 * return null.
 */
package com.alderio.android.raynab2b.dashboard.model;

import com.alderio.android.raynab2b.dashboard.setter.SetterGetAgentDashboardDtl;

public class ModelGetAgentDashboardDtl {

    private static ModelGetAgentDashboardDtl modelGetAgentDashboardDtl;


    private SetterGetAgentDashboardDtl setterGetAgentDashboardDtl;

    private ModelGetAgentDashboardDtl() {
    }

    public static ModelGetAgentDashboardDtl getInstance() {

        if (modelGetAgentDashboardDtl == null) {
            modelGetAgentDashboardDtl = new ModelGetAgentDashboardDtl();

        }
        return modelGetAgentDashboardDtl;
    }


    public SetterGetAgentDashboardDtl getSetterGetAgentDashboardDtl() {
        return setterGetAgentDashboardDtl;
    }

    public void setSetterGetAgentDashboardDtl(SetterGetAgentDashboardDtl setterGetAgentDashboardDtl) {
        this.setterGetAgentDashboardDtl = setterGetAgentDashboardDtl;
    }
}
