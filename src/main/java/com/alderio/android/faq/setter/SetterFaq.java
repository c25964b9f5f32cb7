package com.alderio.android.faq.setter;

import com.alderio.android.aboutus.setter.SetterAboutUs;

/**
 * One FAQ category: its title and the text of its questions and answers, the same Id, Title and
 * Description entry as About Us.
 */
public class SetterFaq extends SetterAboutUs {
}
