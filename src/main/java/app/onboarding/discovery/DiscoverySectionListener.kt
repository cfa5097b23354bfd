package app.onboarding.discovery

import discovery.FFSOnboardingView

/** View side of account-link discovery: the outcomes AmazonOnboardingPresenter reports. */
interface DiscoverySectionListener : FFSOnboardingView
