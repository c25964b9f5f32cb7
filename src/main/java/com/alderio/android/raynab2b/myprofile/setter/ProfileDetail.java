package com.alderio.android.raynab2b.myprofile.setter;

/**
 * The signed-in agent's own profile, as GetAgentProfileDtl answers it: the same agent record as a
 * sub-agent's entry.
 */
public class ProfileDetail extends SubAgentList {
}
