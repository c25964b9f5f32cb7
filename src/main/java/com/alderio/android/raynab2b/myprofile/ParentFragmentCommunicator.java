package com.alderio.android.raynab2b.myprofile;

/**
 * lets a child fragment call back into its parent fragment
 *
 * */
public interface ParentFragmentCommunicator
{
    /**
     * A child calls this to make its parent act; FragmentMyProfileSubAgent refetches the profile.
     */
    public void callParentMethodFromChild();
}
