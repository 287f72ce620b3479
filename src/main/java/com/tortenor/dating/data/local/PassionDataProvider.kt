/*
 * Builds a fixed catalogue of passion sections from Android string resources. The class holds no
 * state, so getPassionSections returns a fresh list on every call and any instance gives the same
 * result. Each section pairs a heading, already turned into text through the given Resources, with
 * a list of passions that are still bare resource ids wrapped in PassionItem.Passion. Turning
 * those ids into text is left to whoever reads the sections, so the list can be built without
 * knowing how passions will be shown.
 */
package com.tortenor.dating.data.local

import android.content.res.Resources

import com.tortenor.dating.data.model.PassionItem
import com.tortenor.dating.data.model.PassionSection

/**
 * There are no constructor arguments and no fields, so a caller only needs an instance to reach
 * getPassionSections and can make one anywhere a Resources is at hand.
 */
class PassionDataProvider {

    // Each section is built from the string resource id of its label and the ids of its passions.
    fun getPassionSections(resources: Resources): List<PassionSection> {
        // Ten sections come out, each with twelve passions, in exactly the order written here,
        // since listOf and map both keep order. Only the ten heading ids are looked up now:
        // getString throws Resources.NotFoundException for an id the Resources lacks and returns
        // the text for its current configuration, so calling again after a locale change yields
        // new headings. The passion ids are never checked in this method, so a bad one shows up
        // only when it is resolved later.
        return listOf(
            PassionSection(
                PassionItem.Label(resources.getString(2132017605)),
                listOf(
                    2132018703,
                    2132018709,
                    2132018712,
                    2132018706,
                    2132018702,
                    2132018707,
                    2132018710,
                    2132018713,
                    2132018711,
                    2132018705,
                    2132018708,
                    2132018704
                ).map { PassionItem.Passion(it) }
            ),
            PassionSection(
                PassionItem.Label(resources.getString(2132017599)),
                listOf(
                    2132017740,
                    2132017745,
                    2132017742,
                    2132017747,
                    2132017749,
                    2132017746,
                    2132017748,
                    2132017741,
                    2132017743,
                    2132017739,
                    2132017744,
                    2132017750
                ).map { PassionItem.Passion(it) }
            ),
            PassionSection(
                PassionItem.Label(resources.getString(2132017602)),
                listOf(
                    2132018035,
                    2132018034,
                    2132018038,
                    2132018040,
                    2132018037,
                    2132018032,
                    2132018029,
                    2132018030,
                    2132018036,
                    2132018033,
                    2132018039,
                    2132018031
                ).map { PassionItem.Passion(it) }
            ),
            PassionSection(
                PassionItem.Label(resources.getString(2132017600)),
                listOf(
                    2132017894,
                    2132017891,
                    2132017898,
                    2132017896,
                    2132017889,
                    2132017888,
                    2132017897,
                    2132017893,
                    2132017895,
                    2132017887,
                    2132017890,
                    2132017892
                ).map { PassionItem.Passion(it) }
            ),
            PassionSection(
                PassionItem.Label(resources.getString(2132017604)),
                listOf(
                    2132018528,
                    2132018531,
                    2132018536,
                    2132018533,
                    2132018530,
                    2132018535,
                    2132018537,
                    2132018534,
                    2132018529,
                    2132018538,
                    2132018539,
                    2132018532
                ).map { PassionItem.Passion(it) }
            ),
            PassionSection(
                PassionItem.Label(resources.getString(2132017603)),
                listOf(
                    2132018340,
                    2132018335,
                    2132018341,
                    2132018345,
                    2132018338,
                    2132018334,
                    2132018337,
                    2132018342,
                    2132018343,
                    2132018339,
                    2132018344,
                    2132018336
                ).map { PassionItem.Passion(it) }
            ),
            PassionSection(
                PassionItem.Label(resources.getString(2132017601)),
                listOf(
                    2132017936,
                    2132017930,
                    2132017939,
                    2132017935,
                    2132017929,
                    2132017937,
                    2132017933,
                    2132017931,
                    2132017932,
                    2132017940,
                    2132017934,
                    2132017938
                ).map { PassionItem.Passion(it) }
            ),
            PassionSection(
                PassionItem.Label(resources.getString(2132017606)),
                listOf(
                    2132018803,
                    2132018793,
                    2132018791,
                    2132018795,
                    2132018801,
                    2132018799,
                    2132018800,
                    2132018796,
                    2132018792,
                    2132018794,
                    2132018802,
                    2132018798
                ).map { PassionItem.Passion(it) }
            ),
            PassionSection(
                PassionItem.Label(resources.getString(2132017598)),
                listOf(
                    2132017509,
                    2132017504,
                    2132017508,
                    2132017511,
                    2132017506,
                    2132017510,
                    2132017505,
                    2132017513,
                    2132017507,
                    2132017515,
                    2132017512,
                    2132017514
                ).map { PassionItem.Passion(it) }
            ),
            PassionSection(
                PassionItem.Label(resources.getString(2132017607)),
                listOf(
                    2132018945,
                    2132018940,
                    2132018943,
                    2132018942,
                    2132018938,
                    2132018944,
                    2132018936,
                    2132018935,
                    2132018941,
                    2132018939,
                    2132018934,
                    2132018937
                ).map { PassionItem.Passion(it) }
            )
        )
    }
}
