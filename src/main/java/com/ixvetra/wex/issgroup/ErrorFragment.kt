/*
 * Shows a full-screen error state chosen by an ErrorType passed through newInstance, and lets the
 * hosting activity retry through OnReloadListener. The type travels in the arguments bundle, is
 * read in onCreate and decides which icon and texts onViewCreated sets. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.ixvetra.wex.issgroup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixvetra.wex.issgroup.databinding.FragmentErrorBinding
import com.ixvetra.wex.issgroup.util.ErrorType

class ErrorFragment : Fragment() {

    /**
     * Stays null when no arguments were supplied, and onViewCreated then shows the generic error.
     */
    private var type: ErrorType? = null
    private var listener: OnReloadListener? = null

    private var _binding: FragmentErrorBinding? = null
    /**
     * Throws if read outside the view lifecycle, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getSerializable(TYPE) as ErrorType?
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any type other than NO_INTERNET and ROOT_DETECTED, including null, falls through to the
        // generic something-went-wrong texts.
        when (type) {
            ErrorType.NO_INTERNET -> {
                binding.errorIcon.setImageResource(R.drawable.ic_graphic_no_internet)
                binding.errorMessage.text = getString(R.string.error_no_internet)
                binding.errorHint.text = getString(R.string.error_no_internet_message)
            }
            ErrorType.ROOT_DETECTED -> {
                binding.errorIcon.setImageResource(R.drawable.ic_graphic_something_went_wrong)
                binding.errorMessage.text = getString(R.string.error_root_detected)
                binding.errorHint.text = getString(R.string.error_root_detected_message)
            }
            else -> {
                binding.errorIcon.setImageResource(R.drawable.ic_graphic_something_went_wrong)
                binding.errorMessage.text = getString(R.string.error_something_wrong)
                binding.errorHint.text = getString(R.string.error_something_wrong_message)
            }
        }

        // The listener is read at click time, so a click after onDetach does nothing.
        binding.reloadButton.setOnClickListener { listener?.onReload() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement OnReloadListener. Attaching to any other host fails at
        // once rather than leaving the reload button without an effect.
        listener = if (context is OnReloadListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnReloadListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    interface OnReloadListener {
        fun onReload()
    }

    companion object {
        private const val TYPE = "type"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param type the type of error to display
         * @return A new instance of fragment ErrorFragment.
         */
        @JvmStatic
        fun newInstance(type: ErrorType): ErrorFragment {
            // Storing the type in the arguments lets it survive fragment recreation, where a
            // constructor argument would be lost.
            return ErrorFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(TYPE, type)
                }
            }
        }
    }
}
