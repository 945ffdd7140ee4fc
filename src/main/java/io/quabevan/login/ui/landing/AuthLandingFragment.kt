/*
 * Shows the login landing screen: a muted, looping background video from a raw resource, plus one
 * of two button layouts chosen by isLeasingVariant(). The binding is inflated in onCreateView, the
 * player is built and prepared in onViewCreated, then released and detached in onDestroyView, so
 * the player lives only as long as the view. Buttons either open external pages through CustomTabs
 * or move to the identification screen through the fragment's NavController.
 */
package io.quabevan.login.ui.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import io.quabevan.login.R
import io.quabevan.login.databinding.FragmentAuthLandingBinding
import io.quabevan.zoov.core.utils.CustomTabs
import io.quabevan.zoov.core.utils.navigateSafe
import io.quabevan.zoov.core.utils.log.isLeasingVariant

class AuthLandingFragment : Fragment() {

  /**
   * Assigned in onCreateView; reading it earlier throws, and every method below relies on that
   * order.
   */
  private lateinit var binding: FragmentAuthLandingBinding

  /**
   * The video always plays in containerSharing.playerView, even when the leasing layout is shown;
   * one bandwidth meter is shared by the player and the data source factory.
   */
  private fun setupBackgroundVideo() {
    binding.containerSharing.playerView.apply {
      visibility = View.VISIBLE
      val bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()

      val player =
        SimpleExoPlayer.Builder(requireContext())
          .apply { setBandwidthMeter(bandwidthMeter) }
          .build()

      val dataSourceFactory =
        DefaultDataSourceFactory(
          requireContext(),
          Util.getUserAgent(requireContext(), getString(R.string.zoov_app_name)),
          bandwidthMeter
        )

      // Turns the R.raw.landing resource id into a URI that the DefaultDataSourceFactory can open
      // as a local stream.
      val raw = RawResourceDataSource.buildRawResourceUri(R.raw.landing)
      val mediaSource =
        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(raw))

      // Volume 0 mutes the clip, REPEAT_MODE_ALL loops it forever, and playWhenReady starts
      // playback as soon as preparation finishes, with no play() call.
      player.apply {
        volume = 0f
        repeatMode = Player.REPEAT_MODE_ALL
        playWhenReady = true
        videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        setMediaSource(mediaSource)
      }

      setDefaultArtwork(ContextCompat.getDrawable(requireContext(), R.drawable.card_visa))
      resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

      useController = false
      this.player = player

      // prepare() comes after the media source is set; without it the player stays idle and shows
      // nothing.
      player.prepare()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // context can be null here, in which case no shared-element fade transition is set.
    context?.let {
      sharedElementEnterTransition =
        TransitionInflater.from(it).inflateTransition(android.R.transition.fade)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentAuthLandingBinding.inflate(inflater)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupBackgroundVideo()
    if (isLeasingVariant()) {
      showLeasingLayout()
    } else {
      showSharingLayout()
    }
  }

  override fun onDestroyView() {
    // A new player is created on each onViewCreated, so releasing it here keeps a player from
    // leaking each time the view is destroyed and recreated; clearing the reference stops the view
    // from holding a released player.
    binding.containerSharing.playerView.player?.release()
    binding.containerSharing.playerView.player = null
    super.onDestroyView()
  }

  private fun showLeasingLayout() {
    binding.containerLeasing.root.visibility = View.VISIBLE
    binding.containerLeasing.discover.setOnClickListener { view: View ->
      openDiscoverTab(view)
    }
    binding.containerLeasing.buttonContinue.setOnClickListener { view: View ->
      navigateToIdentificationLeasing(this, view)
    }
    binding.containerLeasing.textViewTerms.setOnClickListener {
      openGcuTermsLeasing(it)
    }
  }

  private fun showSharingLayout() {
    binding.containerSharing.root.visibility = View.VISIBLE
    binding.containerSharing.textViewTerms.setOnClickListener { view: View ->
      openGcuTermsSharing(view)
    }
    binding.containerSharing.buttonContinue.setOnClickListener { view: View ->
      navigateToIdentificationSharing(this, view)
    }
  }

  /**
   * The click handlers use the view only for its context, and the navigation helpers use the given
   * fragment's NavController; the leasing and sharing versions of each helper run identical code.
   */
  companion object {
    @JvmStatic
    fun openDiscoverTab(view: View) {
      CustomTabs.openDiscover(view.context)
    }

    @JvmStatic
    fun navigateToIdentificationLeasing(fragment: AuthLandingFragment, view: View) {
      val directions = AuthLandingFragmentDirections.actionAuthIdentificationFragment()
      fragment.findNavController().navigateSafe(directions)
    }

    @JvmStatic
    fun openGcuTermsLeasing(view: View) {
      CustomTabs.openGCU(view.context)
    }

    @JvmStatic
    fun openGcuTermsSharing(view: View) {
      CustomTabs.openGCU(view.context)
    }

    @JvmStatic
    fun navigateToIdentificationSharing(fragment: AuthLandingFragment, view: View) {
      val directions = AuthLandingFragmentDirections.actionAuthIdentificationFragment()
      fragment.findNavController().navigateSafe(directions)
    }
  }
}
